/*
 * Exposes each remote request as a method that returns an AsyncOperation. If a task already runs
 * under the given ATaskMark, that task is taken over. Otherwise a tracker is built around the
 * result receiver, wrapped with the name of a RemoteService method, and run against the inherited
 * service with the call's arguments. Each name string equals a RemoteService method name, and the
 * arguments after service follow that method's parameter order. Any exception thrown while setting
 * up or starting the operation is printed and turned into a null return.
 */
package com.solladex.bus.base;

import com.solladex.base.HiController;
import com.solladex.base.framwork.AInvokeTracker;
import com.solladex.base.framwork.ATaskMark;
import com.solladex.base.framwork.AsyncOperation;
import com.solladex.base.framwork.IResultReceiver;
import com.solladex.bus.entity.Comment;
import com.solladex.bus.entity.User;
import com.solladex.bus.tracker.CancelCommentTracker;
import com.solladex.bus.tracker.EmptyTracker;
import com.solladex.bus.tracker.LoginTracker;
import com.solladex.bus.tracker.ObtainAnnouncementListTracker;
import com.solladex.bus.tracker.ObtainArtsListTracker;
import com.solladex.bus.tracker.ObtainNewsListTracker;
import com.solladex.bus.tracker.ObtainNewsPageItemTracker;
import com.solladex.bus.tracker.ObtainNewsTracker;
import com.solladex.bus.tracker.ObtainPhotoCommentsTracker;
import com.solladex.bus.tracker.ObtainSearchNewsListTracker;
import com.solladex.bus.tracker.ObtainSurveyInfoTracker;
import com.solladex.bus.tracker.ObtainUserCommentsTracker;
import com.solladex.bus.tracker.ObtainVideoListTracker;
import com.solladex.bus.tracker.ObtainWelcomeImageNameTracker;
import com.solladex.bus.tracker.UploadHeaderImageTracker;
import com.solladex.bus.tracker.UploadPhotoCommentTracker;

public class RemoteController extends HiController {

	/**
	 * Each controller builds its own RemoteService and hands it to HiController's constructor; the
	 * requests below run against the inherited service field.
	 */
	public RemoteController() {
		super(new RemoteService());
	}

	public AsyncOperation uploadHeaderImage(IResultReceiver recv, ATaskMark mark, String path) {
		AsyncOperation op = null;
		try {
			// The existing-task check comes before any tracker is created, so a repeated call with
			// a mark that is still in use does not start a second upload. The new recv is passed
			// along to takeoverExistTask instead.
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new UploadHeaderImageTracker(recv);
				// "uploadHeaderImage" names RemoteService.uploadHeaderImage(String), and path is
				// the single argument handed to excuteOperate to fit it.
				op = wraperOperation(tracker, mark, "uploadHeaderImage", null);
				// The operation is wrapped first and executed second; excuteOperate is called only
				// on the operation just returned by wraperOperation.
				op.excuteOperate(service, path);
			}
		} catch (Exception e) {
			// The catch leaves op null and never touches recv, so a caller must check the returned
			// operation for null before using it.
			e.printStackTrace();
			op = null;
		}
		return op;
	}
	
    public AsyncOperation loginForThird(IResultReceiver recv, ATaskMark mark, User user) {
        AsyncOperation op = null;
        try {
            if (AsyncOperation.isTaskExist(mark)) {
                op = takeoverExistTask(recv, mark);
            } else {
                // LoginTracker is shared by loginForThird, obtainUserInfoByThirdId and
                // loginByPhone, whose service methods all return a User.
                AInvokeTracker tracker = new LoginTracker(recv);
                op = wraperOperation(tracker, mark, "loginForThird", null);
                op.excuteOperate(service, user);
            }
        } catch (Exception e) {
            e.printStackTrace();
            op = null;
        }
        return op;
    }

    public AsyncOperation obtainUserInfoByThirdId(IResultReceiver recv, ATaskMark mark, String uuid) {
        AsyncOperation op = null;
        try {
            if (AsyncOperation.isTaskExist(mark)) {
                op = takeoverExistTask(recv, mark);
            } else {
                // The third-party id travels as the single String argument; the result comes back
                // through the same login tracker as a normal login.
                AInvokeTracker tracker = new LoginTracker(recv);
                op = wraperOperation(tracker, mark, "obtainUserInfoByThirdId", null);
                op.excuteOperate(service, uuid);
            }
        } catch (Exception e) {
            e.printStackTrace();
            op = null;
        }
        return op;
    }

	public AsyncOperation obtainVerifyCode(IResultReceiver recv, ATaskMark mark, String phoneNumber) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				// EmptyTracker is used here although RemoteService.obtainVerifyCode returns a
				// CommonStateResult.
				AInvokeTracker tracker = new EmptyTracker(recv);
				op = wraperOperation(tracker, mark, "obtainVerifyCode", null);
				op.excuteOperate(service, phoneNumber);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	public AsyncOperation loginByPhone(IResultReceiver recv, ATaskMark mark, String phoneNumber, String verifyCode) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new LoginTracker(recv);
				op = wraperOperation(tracker, mark, "loginByPhone", null);
				// phoneNumber goes before verifyCode, matching loginByPhone(String, String);
				// swapping them would send the code in place of the number.
				op.excuteOperate(service, phoneNumber, verifyCode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

    public AsyncOperation loadNetImage(IResultReceiver recv, ATaskMark mark, String url) {
        AsyncOperation op = null;
        try {
            if (AsyncOperation.isTaskExist(mark)) {
                op = takeoverExistTask(recv, mark);
            } else {
                // The service side returns a Bitmap loaded through the image loader, and this call
                // pairs it with EmptyTracker rather than a dedicated tracker.
                AInvokeTracker tracker = new EmptyTracker(recv);
                op = wraperOperation(tracker, mark, "loadNetImage", null);
                op.excuteOperate(service, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
            op = null;
        }
        return op;
    }

	/**
	 * timeStamp and pageSize are forwarded unchanged and in this order. The same pair is used by the
	 * announcement, video and user comment list calls.
	 */
	public AsyncOperation obtainArtsList(IResultReceiver recv, ATaskMark mark, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainArtsListTracker(recv);
				op = wraperOperation(tracker, mark, "obtainArtsList", null);
				op.excuteOperate(service, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	public AsyncOperation obtainAnnouncementList(IResultReceiver recv, ATaskMark mark, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				// Announcements get their own tracker but the same timeStamp and pageSize argument
				// shape as the arts list.
				AInvokeTracker tracker = new ObtainAnnouncementListTracker(recv);
				op = wraperOperation(tracker, mark, "obtainAnnouncementList", null);
				op.excuteOperate(service, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	/**
	 * classification goes ahead of the timeStamp and pageSize pair, matching the service parameter
	 * order.
	 */
	public AsyncOperation obtainNewsListItem(IResultReceiver recv, ATaskMark mark,int classification, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainNewsListTracker(recv);
				op = wraperOperation(tracker, mark, "obtainNewsListItem", null);
				op.excuteOperate(service,classification, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	/**
	 * keywords goes ahead of the timeStamp and pageSize pair. The text is passed on unchanged.
	 */
	public AsyncOperation obtainSearchNewsListItem(IResultReceiver recv,ATaskMark mark, String keywords, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				// Search results get a separate tracker from the classified news list, even though
				// both service methods return a List of News.
				AInvokeTracker tracker = new ObtainSearchNewsListTracker(recv);
				op = wraperOperation(tracker, mark, "obtainSearchNewsListItem", null);
				op.excuteOperate(service, keywords, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	/**
	 * Unlike the list calls, this takes a limit instead of the timeStamp and pageSize pair, and
	 * the service returns a single NewsPageItem.
	 */
	public AsyncOperation obtainNewsPageItem(IResultReceiver recv, ATaskMark mark,int classification,  int limit) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainNewsPageItemTracker(recv);
				op = wraperOperation(tracker, mark, "obtainNewsPageItem", null);
				op.excuteOperate(service,classification, limit);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	public AsyncOperation obtainNewsInfoItem(IResultReceiver recv, ATaskMark mark, String itemId) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainNewsTracker(recv);
				op = wraperOperation(tracker, mark, "obtainNewsInfoItem", null);
				op.excuteOperate(service, itemId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}
	
    public AsyncOperation obtainAnnouceInfoItem(IResultReceiver recv, ATaskMark mark, String itemId) {
        AsyncOperation op = null;
        try {
            if (AsyncOperation.isTaskExist(mark)) {
                op = takeoverExistTask(recv, mark);
            } else {
                // Reuses ObtainNewsTracker, the same tracker as obtainNewsInfoItem; both service
                // methods return a News.
                AInvokeTracker tracker = new ObtainNewsTracker(recv);
                op = wraperOperation(tracker, mark, "obtainAnnouceInfoItem", null);
                op.excuteOperate(service, itemId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            op = null;
        }
        return op;
    }

	public AsyncOperation obtainSurveyInfo(IResultReceiver recv, ATaskMark mark) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainSurveyInfoTracker(recv);
				op = wraperOperation(tracker, mark, "obtainSurveyInfo", null);
				// excuteOperate gets only the service here, because RemoteService.obtainSurveyInfo
				// takes no parameters.
				op.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	public AsyncOperation obtainWelcomeImageName(IResultReceiver recv, ATaskMark mark) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainWelcomeImageNameTracker(recv);
				op = wraperOperation(tracker, mark, "obtainWelcomeImageName", null);
				// Like the survey call, this one passes no arguments; the service returns the
				// image name as a String.
				op.excuteOperate(service);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	public AsyncOperation obtainVideoList(IResultReceiver recv, ATaskMark mark, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainVideoListTracker(recv);
				op = wraperOperation(tracker, mark, "obtainVideoList", null);
				op.excuteOperate(service, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	/**
	 * targetId goes ahead of the timeStamp and pageSize pair. The result is a Comment list handled by
	 * ObtainPhotoCommentsTracker.
	 */
	public AsyncOperation obtainRecordComments(IResultReceiver recv, ATaskMark mark, String targetId, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainPhotoCommentsTracker(recv);
				op = wraperOperation(tracker, mark, "obtainRecordComments", null);
				op.excuteOperate(service, targetId, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	/**
	 * The whole Comment object is forwarded, and the service returns a Comment handled by
	 * UploadPhotoCommentTracker.
	 */
	public AsyncOperation updatePhotoComment(IResultReceiver recv, ATaskMark mark, Comment comment) {
    	AsyncOperation op = null;
    	try {
    		if (AsyncOperation.isTaskExist(mark)) {
    			op = takeoverExistTask(recv, mark);
    		} else {
    			AInvokeTracker tracker = new UploadPhotoCommentTracker(recv);
    			op = wraperOperation(tracker, mark, "updatePhotoComment", null);
    			op.excuteOperate(service, comment);
    		}
    	} catch (Exception e) {
    		e.printStackTrace();
    		op = null;
    	}
    	return op;
	}

	public AsyncOperation cancelComment(IResultReceiver recv, ATaskMark mark,String commentId) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				// Only the comment id is sent; the service answers with a Comment object rather
				// than a status flag.
				AInvokeTracker tracker = new CancelCommentTracker(recv);
				op = wraperOperation(tracker, mark, "cancelComment", null);
				op.excuteOperate(service, commentId);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	/**
	 * Unlike obtainRecordComments, there is no target id, just the timeStamp and pageSize pair.
	 */
	public AsyncOperation obtainUserCommentList(IResultReceiver recv, ATaskMark mark, long timeStamp, int pageSize) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new ObtainUserCommentsTracker(recv);
				op = wraperOperation(tracker, mark, "obtainUserCommentList", null);
				op.excuteOperate(service, timeStamp, pageSize);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}

	public AsyncOperation applyPrepay(IResultReceiver recv, ATaskMark mark, String amount) {
		AsyncOperation op = null;
		try {
			if (AsyncOperation.isTaskExist(mark)) {
				op = takeoverExistTask(recv, mark);
			} else {
				AInvokeTracker tracker = new EmptyTracker(recv);
				op = wraperOperation(tracker, mark, "applyPrepay", null);
				// The amount stays a String all the way to RemoteService.applyPrepay, so any
				// formatting is up to the caller; the String result goes to EmptyTracker.
				op.excuteOperate(service, amount);
			}
		} catch (Exception e) {
			e.printStackTrace();
			op = null;
		}
		return op;
	}
}
