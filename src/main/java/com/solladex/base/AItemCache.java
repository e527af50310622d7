/*
 * Caches items once each in a shared uuid map and keeps, for each ATaskMark, an ordered list of
 * uuids that points into that map, so one item can appear under several marks. A non-fair
 * read-write lock guards both maps: readers share it, and writers hold it alone. Every mutating
 * method except clearCache collects the affected items while holding the write lock. It calls
 * notifyCacheChanged for them only after releasing the lock, so the subclass callback
 * onNewItemAdded runs without the lock. Subclasses decide, through onItemExists, what happens when
 * an incoming item's uuid is already cached.
 */
package com.solladex.base;

import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.ISingleable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AItemCache<T extends IItem> implements ISingleable {
	private final ReadWriteLock rwlock = new ReentrantReadWriteLock(false);
	/**
	 * Maps each mark to its ordered uuid list. initItemIdList creates the lists lazily, and once
	 * created they are cleared but never removed.
	 */
	private Map<ATaskMark, ArrayList<String>> itemIdMapCache = new HashMap<ATaskMark, ArrayList<String>>();
	/**
	 * Maps each uuid to the latest stored item. Only reinitCacheInfo and clearCache remove entries
	 * here. Dropping a uuid from a mark's list leaves its item in this map.
	 */
	private Map<String, T> itemInfoMapCache = new HashMap<String, T>();
	
	
	/**
	 * Appends uuids the mark does not list yet and leaves listed ones where they are. The map
	 * always ends up holding the new item. For an uuid that was already cached, onItemExists is
	 * called and its result is ignored, and only items new to the map are notified. A null
	 * itemList throws NullPointerException while the lock is held, and the finally block releases
	 * it.
	 */
	public  void addItemInfoToCache(ATaskMark type, List<T> itemList) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null");
		}
		
		rwlock.writeLock().lock();
		List<T> checkItemList = new ArrayList<T>();
		try {
			ArrayList<String> idList = initItemIdList(type);

			for(T itemInfo : itemList) {
				String itemUuid = itemInfo.getUuid();
				// The assert only runs when assertions are enabled. Otherwise a null uuid is
				// stored in the list and used as a map key.
				assert itemUuid != null;
				
				if(idList.contains(itemUuid)) {
					
				} else {
					idList.add(itemUuid);
				}
				
				T oldItem = itemInfoMapCache.get(itemUuid);
				if(oldItem != null) {
					onItemExists(type, itemInfoMapCache, itemInfo, oldItem);
				} else {
					checkItemList.add(itemInfo);
				}
					
				itemInfoMapCache.put(itemUuid, itemInfo);
			}
		
		} finally {
			rwlock.writeLock().unlock();
		}

		for(T itemInfo : checkItemList) {
			notifyCacheChanged(itemInfo);
		}
	}

	/**
	 * Replaces the mark's list with the given order, with no duplicate check, and notifies every
	 * item. For a cached uuid it notifies the value onItemExists returns, yet still stores the new
	 * item. Example: the list is [a,b] and the call passes [b,c] with b cached. The list becomes
	 * [b,c], the merged b and the new c are notified, and a stays in the map.
	 */
	public  void setItemInfoCache(ATaskMark type,List<T> itemList){
		if(type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		rwlock.writeLock().lock();
		List<T> checkItemList = new ArrayList<T>();
		try {
			ArrayList<String> idList = initItemIdList(type);
			idList.clear();
			for(T itemInfo : itemList) {
				String itemId = itemInfo.getUuid();
				idList.add(itemId);
				T oldItem = itemInfoMapCache.get(itemId);
				if(oldItem != null){
					oldItem = onItemExists(type, itemInfoMapCache, itemInfo, oldItem);
					checkItemList.add(oldItem);
				}else{
					checkItemList.add(itemInfo);
				}
				
				itemInfoMapCache.put(itemId, itemInfo);
			}
		} finally {
			rwlock.writeLock().unlock();
		}
		for(T itemInfo : checkItemList) {
			notifyCacheChanged(itemInfo);
		}
	}

	public void addItemInfoToCache(ATaskMark type, T itemInfo) {
		addItemInfoToCache(type, null, itemInfo);
	}

	/**
	 * An uuid the mark already lists keeps its position, and index is ignored for it. An index
	 * larger than the list size makes ArrayList.add throw under the lock, which finally still
	 * releases. If onItemExists returns null, nothing is notified.
	 */
	public  void addItemInfoToCache(ATaskMark type, Integer index, T itemInfo) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		T checkItem = null;
		rwlock.writeLock().lock();
		try {
			ArrayList<String> idList = initItemIdList(type);

			String itemId = itemInfo.getUuid();
			assert itemId != null;
			
			if(idList.contains(itemId)) {
				
			} else {
				if(index != null) {
					idList.add(index, itemId);
				} else {
					idList.add(itemId);
				}
			}
			
			T oldItem = itemInfoMapCache.get(itemId);
			if(oldItem != null) {
				checkItem = onItemExists(type, itemInfoMapCache, itemInfo, oldItem);
			} else {
				checkItem = itemInfo;
			}
			
			
			itemInfoMapCache.put(itemId, itemInfo);
		} finally {
			rwlock.writeLock().unlock();
		}
		
		if(checkItem != null) {
			notifyCacheChanged(checkItem);
		}
	}

	/**
	 * Touches only the shared map, never a mark's list. It notifies the old item when one existed;
	 * otherwise it notifies the new one.
	 */
	public void addItemInfoToCache(T itemInfo) {

		if(itemInfo == null) {
			throw new IllegalArgumentException("itemInfo can not null.");
		}
		
		T checkItem = null;
		rwlock.writeLock().lock();
		try {
			String itemId = itemInfo.getUuid();
			assert itemId != null;
			
			T oldItem = itemInfoMapCache.get(itemId);
			if(oldItem != null) {
				checkItem = oldItem;
			} else {
				checkItem = itemInfo;
			}
			
			itemInfoMapCache.put(itemId, itemInfo);
		} finally {
			rwlock.writeLock().unlock();
		}
		
		if(checkItem != null) {
			notifyCacheChanged(checkItem);
		}
	}
	
	/**
	 * Removes the mark's items from the shared map even if other marks list them, then clears the
	 * mark's list, all under the write lock, and notifies the removed items after it is released.
	 */
	public synchronized void reinitCacheInfo(ATaskMark itemMark) {
		List<T> checkItemList = null;
		rwlock.writeLock().lock();
		try {
			// The items are captured before the ids are removed so they can still be notified.
			// Entries are null where another mark's reinit already removed the uuid.
			checkItemList = initItemInfoList(itemMark);
			ArrayList<String> idList = initItemIdList(itemMark);
			for(String ItemUuid : idList) {
				if(itemInfoMapCache.containsKey(ItemUuid)) {
					itemInfoMapCache.remove(ItemUuid);
				}
			}
			idList.clear();
		} finally {
			rwlock.writeLock().unlock();
		}
		
		for(T delItem : checkItemList) {
			notifyCacheChanged(delItem);
		}
	}

	/**
	 * Callers hold the write lock, because this may insert into itemIdMapCache.
	 */
	private ArrayList<String> initItemIdList(ATaskMark type) {
		ArrayList<String> idList = itemIdMapCache.get(type);
		if(idList == null) {
			idList = new ArrayList<String>();
			itemIdMapCache.put(type, idList);
		}
		return idList;
	}
	
	/**
	 * Yields one entry per listed uuid, in list order, with null where the map lacks the uuid. It
	 * also creates an empty list for an unseen mark.
	 */
	private ArrayList<T> initItemInfoList(ATaskMark type) {
		List<String> itemIdList = initItemIdList(type);
		ArrayList<T> itemInfoList = new ArrayList<T>();
		for(String ItemUuid : itemIdList) {
			itemInfoList.add(itemInfoMapCache.get(ItemUuid));
		}
		return itemInfoList;
	}

	/**
	 * Returns 0 for a mark that was never used, without creating a list for it.
	 */
	public int getItemInfoCount(ATaskMark type) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		
		rwlock.readLock().lock();
		try {
			List<String> itemIdList = itemIdMapCache.get(type);
			if(itemIdList == null) {
				return 0;
			} else {
				return itemIdList.size();
			}
		} finally {
			rwlock.readLock().unlock();
		}

	}

	/**
	 * Exceptions from the callback are printed and swallowed, so the notify loops go on to the
	 * remaining items.
	 */
	public void notifyCacheChanged(T itemInfo) {  
		 try {
			onNewItemAdded(itemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	


	
	/**
	 * Empties the mark's list but keeps the items in the map, so getItemInfoById still finds them.
	 * Each former item is notified.
	 */
	public  void deleteItemInfoIndexFromCache(ATaskMark type) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null");
		}
		
		rwlock.writeLock().lock();
		List<T> checkItemList = null;
		try {
			List<T> delItemList = initItemInfoList(type);
			List<String> delIdItemList = initItemIdList(type);
			delIdItemList.clear();
			checkItemList = new ArrayList<T>(delItemList);
		} finally {
			rwlock.writeLock().unlock();
		}
		
		for(T delItem : checkItemList) {
			notifyCacheChanged(delItem);
		}
	}

	/**
	 * Returns null for an unknown mark, for index >= size, or when the uuid has no map entry. A
	 * negative index throws from ArrayList.get.
	 */
	public T getItemInfoByTypeIndex(ATaskMark type, int index) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		
		rwlock.readLock().lock();
		try {
			List<String> idlist = itemIdMapCache.get(type);
			if(idlist == null || index >= idlist.size()) {
				return null;
			} else {
				return itemInfoMapCache.get(idlist.get(index));
			}
		} finally {
			rwlock.readLock().unlock();
		}
	}
	
	/**
	 * Returns a new list on each call, so changing it leaves the mark's order alone. The elements
	 * are the cached instances themselves.
	 */
	public ArrayList<T> getItemInfoList(ATaskMark type) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		
		rwlock.readLock().lock();
		try {
			ArrayList<T> itemInfoList = new ArrayList<T>();
			List<String> itemIdList = itemIdMapCache.get(type);
			if(itemIdList != null && itemIdList.size() > 0) {
				for(String itemId : itemIdList) {
					itemInfoList.add(itemInfoMapCache.get(itemId));
				}
			}

			return itemInfoList;
		} finally {
			rwlock.readLock().unlock();
		}
			
	}

	/**
	 * Removes only the first occurrence of the uuid from the mark's list. The map entry stays. The
	 * item is notified even if the mark did not list it.
	 */
	public  void deleteItemInfoIndexFromCache(ATaskMark type, T itemInfo) {
		if(type == null || itemInfo == null) {
			throw new IllegalArgumentException("type == null or itemInfo == null, type: " + type + " itemInfo: " + itemInfo);
		}
		
		rwlock.writeLock().lock();
		try {
			String delItemId = itemInfo.getUuid();
			initItemIdList(type).remove(delItemId);
		} finally {
			rwlock.writeLock().unlock();
		}
		
		notifyCacheChanged(itemInfo);
	}
	
	

	public T getItemInfoById(String itemId) {
		rwlock.readLock().lock();
		try {
			return itemInfoMapCache.get(itemId);
		} finally {
			rwlock.readLock().unlock();
		}
	}
	
	/**
	 * A null itemInfo throws NullPointerException before any lock is taken.
	 */
	public boolean isItemInfoInCache(ATaskMark type, T itemInfo) {
		return isItemInfoInCache(type, itemInfo.getUuid());
	}

	public  boolean isItemInfoInCache(ATaskMark type, String itemId) {
		if(type == null) {
			throw new IllegalArgumentException("type can not null.");
		}
		
		rwlock.readLock().lock();
		try {
			List<String> idlist = itemIdMapCache.get(type);
			if(idlist == null) {
				return false;
			} else {
				return idlist.contains(itemId);
			}
		} finally {
			rwlock.readLock().unlock();
		}
	}

	/**
	 * Runs with the write lock held and receives the live map. setItemInfoCache and the
	 * single-item add notify its result. Every caller overwrites the map entry with newItem after
	 * it returns.
	 */
	protected abstract T onItemExists(ATaskMark type, Map<String, T> itemInfoMap, T newItem, T oldItem);
	/**
	 * Runs after the write lock has been released.
	 */
	protected abstract void onNewItemAdded(T itemInfo); 
	
	/**
	 * Clears under the write lock and sends no notifications.
	 */
	public final void clearCache() throws Exception {
		rwlock.writeLock().lock();
		try {
			doClearCache();
		} finally {
			rwlock.writeLock().unlock();
		}
	}
	
	protected void doClearCache() throws Exception {
		itemIdMapCache.clear();
		itemInfoMapCache.clear();
	} 
	
	
}
