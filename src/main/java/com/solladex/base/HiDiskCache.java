/*
 * Saves objects as JSON files under getCacheFolder()/countId/cacheFile, and reads them back
 * through the shared Gson from JsonUtil. Subclasses supply the root folder and the default
 * countId. Reads return null when the file is missing or FileUtils.readString gives null.
 */
package com.solladex.base;

import com.solladex.base.framwork.ISingleable;
import com.solladex.base.util.FileUtils;
import com.solladex.base.util.JsonUtil;

import java.io.File;
import java.lang.reflect.Type;

public abstract class HiDiskCache implements ISingleable {
	
	public abstract String getCacheFolder();
	public abstract String getCountId();
	
	public <T> T getDataByClassDefaultCount(String cacheFile,Class<T> type){
		return getDataByKeyClassCount(getCountId(),cacheFile,type);
	}

	/**
	 * Use this form for plain classes. Malformed JSON makes Gson throw instead of returning null.
	 */
	public <T> T getDataByKeyClassCount(String countId,String cacheFile,Class<T> type){
		T object = null;
		String filePath = getCacheFolder()+"/"+countId+"/"+cacheFile;
		File file = new File(filePath);
		if(file.exists()){
			String jsonString = FileUtils.readString(filePath);
			if(jsonString!=null){
				object = JsonUtil.getGson().fromJson(jsonString, type);
			}

		}
		return object;
	}

public  <T> T getDataByDefaultCount(String cacheFile,Type clazzType) {
	return getDataByCount(getCountId(),cacheFile,clazzType);
	
	} 

/**
 * The Type form handles generic targets such as a TypeToken's type. T is taken from the call site
 * without a check.
 */
public   <T> T getDataByCount(String countId,String cacheFile,Type clazzType) {
	T object = null;
	String filePath = getCacheFolder()+"/"+countId+"/"+cacheFile;
	File file = new File(filePath);
	if(file.exists()){
		
		String jsonString = FileUtils.readString(filePath);
		
		if(jsonString!=null){
			object =  JsonUtil.getGson().fromJson(jsonString, clazzType);
		}
	}
	return object;
	}
	
	/**
	 * Gson serializes dataObject on the new thread, so the object should not change until the
	 * write finishes. The thread is a daemon, so process exit can cut the write short.
	 */
	public void saveAsynObjectToCacheByKey(final Object dataObject,final String cacheFile){
		Thread thread = new Thread(new Runnable(){

			@Override
			public void run() {
				saveObjectToCacheByKey(JsonUtil.getGson().toJson(dataObject),cacheFile);
				
			}
			
		});
		thread.setDaemon(true);
		thread.start();
	}
		
	
  /**
   * Always writes under the default countId, while reads and clearCacheByKey accept any countId.
   */
  public void saveObjectToCacheByKey(String data,String cacheFile){
		String folderPath = getCacheFolder()+"/"+getCountId();
		FileUtils.checkFile(folderPath);
		String file = folderPath+"/"+cacheFile;
	    FileUtils.writeString(data, file);
  }
    
    public void clearCacheByKey(String countId,String cacheFile){
    	try{
			String path = getCacheFolder()+"/"+countId;
			FileUtils.deleteDirFile(path+"/"+cacheFile);
    	}catch(Exception e){
    		e.printStackTrace();
    	}

    }
    /**
     * Deletes the whole root folder, covering every countId.
     */
    public void clearDataCache(){
    	FileUtils.deleteDirFile(getCacheFolder());
    }
    
    //计算缓存的大小
    public String calculateDataCacheSize(){
    	String cacheSize = null;
    	File caheDir = new File(getCacheFolder());
    	try {
    		cacheSize =FileUtils.FormetFileSize(FileUtils.getFileSize(caheDir));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure while measuring the folder is reported as "0B".
			cacheSize = "0B";
		}
    	return cacheSize;
    }

}
