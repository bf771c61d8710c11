/*
 * Turns a single-finger MotionEvent stream into scroll, up, tap-confirm and double-tap callbacks,
 * timing taps and long presses with delayed messages on a GestureHandler. A down schedules message
 * 2 (long press) and message 3 (single-tap confirm), which the handler turns into
 * dispatchLongPress or onSingleTapConfirmed. Moving past the touch slop cancels those timers and
 * starts scrolling. A second down close in time and place becomes a double tap. GestureHandler
 * reads mCurrentDownEvent and mStillDown when message 3 fires.
 */
package com.belleria.war2victory.activity.touch;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class TouchGestureDetector {
	private float	mLastMotionX;
	private float	mLastMotionY;
	/**
	 * These three fields hold squared pixel distances, so they can be compared with squared
	 * movement without a square root; init squares each slop at its end.
	 */
	private int		mTouchSlopSquare;
	private int		mDoubleTapTouchSlopSquare;
	private int		mDoubleTapSlopSquare;
	private int		mMinimumFlingVelocity;
	private int		mMaximumFlingVelocity;

	private static final int	LONGPRESS_TIMEOUT	= ViewConfiguration.getLongPressTimeout();
	private static final int	TAP_TIMEOUT			= ViewConfiguration.getTapTimeout();
	private static final int	DOUBLE_TAP_TIMEOUT	= ViewConfiguration.getDoubleTapTimeout();

	boolean			mStillDown;
	boolean			mInLongPress;
	private boolean	mAlwaysInTapRegion;
	private boolean	mAlwaysInBiggerTapRegion;

	MotionEvent					mCurrentDownEvent;
	private MotionEvent			mPreviousUpEvent;
	private VelocityTracker		mVelocityTracker;
	private boolean				mIsDoubleTapping;
	private boolean				mIsLongpressEnabled;

	final Handler				mHandler;
	final GestureListener		mListener;
	/**
	 * Set only when the listener also implements DoubleTapListener; while null, message 3 is never
	 * sent, so neither double taps nor tap confirmations happen.
	 */
	DoubleTapListener			mDoubleTapListener;
	
	private boolean				mSinglePointerOnly;
	
	public static final String TAG = TouchGestureDetector.class.getSimpleName();

	public TouchGestureDetector(Context context,
			GestureListener listener) {
		mHandler = new GestureHandler(this);
		mListener = listener;
		if (listener instanceof DoubleTapListener) {
			mDoubleTapListener = (DoubleTapListener) listener;
		}
		init(context);
	}

	/**
	 * 初始化参数，设置默认值
	 */
	private void init(Context context) {
		if (mListener == null) {
			throw new NullPointerException("OnGestureListener must not be null");
		}
		mIsLongpressEnabled = true;
		mSinglePointerOnly = true;
		int touchSlop;
		if (context == null) {
			touchSlop = ViewConfiguration.getTouchSlop();
			// This value is unsquared until the end of init.
			mDoubleTapTouchSlopSquare = touchSlop + 2;
			mDoubleTapSlopSquare = 100;
			mMinimumFlingVelocity = ViewConfiguration
					.getMinimumFlingVelocity();
			mMaximumFlingVelocity = ViewConfiguration
					.getMaximumFlingVelocity();
		} else {
			ViewConfiguration configuration = ViewConfiguration
					.get(context);
			touchSlop = configuration.getScaledTouchSlop();
			mDoubleTapTouchSlopSquare = Math.max(18, touchSlop);
			mDoubleTapSlopSquare = configuration.getScaledDoubleTapSlop();
			mMinimumFlingVelocity = configuration
					.getScaledMinimumFlingVelocity();
			mMaximumFlingVelocity = configuration
					.getScaledMaximumFlingVelocity();
		}
		mTouchSlopSquare = touchSlop * touchSlop;
		mDoubleTapTouchSlopSquare = mDoubleTapTouchSlopSquare
				* mDoubleTapTouchSlopSquare;
		mDoubleTapSlopSquare = mDoubleTapSlopSquare * mDoubleTapSlopSquare;
	}

	public final boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		int action = event.getAction();
		float y = event.getY();
		float x = event.getX();
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		// Masking the low byte drops the pointer index, so the POINTER_DOWN and POINTER_UP cases
		// match for any pointer.
		switch (action & 0xFF) {
		case MotionEvent.ACTION_DOWN:
			if (mDoubleTapListener != null) {
				// A pending message 3 means the previous press began within DOUBLE_TAP_TIMEOUT and
				// was not scrolled or long-pressed away; only then can this press be a double tap.
				boolean hadTapMessage = mHandler.hasMessages(3);
				if (hadTapMessage) {
					mHandler.removeMessages(3);
				}
				if ((mCurrentDownEvent == null)
						|| (mPreviousUpEvent == null)
						|| (!hadTapMessage)) {
					mHandler.sendEmptyMessageDelayed(3,
							DOUBLE_TAP_TIMEOUT);
				} else {
					MotionEvent firstDown = mCurrentDownEvent;
					MotionEvent firstUp = mPreviousUpEvent;
					boolean isBelowSlopSquare = false;
					// The first tap must have stayed inside the bigger tap region, and this press
					// must come within DOUBLE_TAP_TIMEOUT of the first lift.
					if ((mAlwaysInBiggerTapRegion)
							&& (event.getEventTime()
									- firstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT)) {
						// Example: first down at (100, 200), this down at (110, 215); the deltas
						// -10 and -15 give 325, below a slop of 100 squared to 10000.
						int deltaX = (int) firstDown.getX()
								- (int) event.getX();
						int deltaY = (int) firstDown.getY()
								- (int) event.getY();
						int distanceSquare = deltaX * deltaX + deltaY
								* deltaY;
						isBelowSlopSquare = distanceSquare < mDoubleTapSlopSquare;
					}
					if (isBelowSlopSquare) {
						mIsDoubleTapping = true;
						// mCurrentDownEvent still holds the first press, because it is replaced
						// only below. No message 3 is queued, so the second press never confirms
						// as a single tap.
						handled |= mDoubleTapListener.onDoubleTap(mCurrentDownEvent);
					} else {
						mHandler.sendEmptyMessageDelayed(3,
								DOUBLE_TAP_TIMEOUT);
					}
				}
			}
			mLastMotionX = x;
			mLastMotionY = y;
			if (mCurrentDownEvent != null) {
				mCurrentDownEvent.recycle();
			}
			// The copy outlives this call, so the detector obtains its own and recycles the
			// previous one first.
			mCurrentDownEvent = MotionEvent.obtain(event);
			mAlwaysInTapRegion = true;
			mAlwaysInBiggerTapRegion = true;
			mStillDown = true;
			mInLongPress = false;
			if (mIsLongpressEnabled) {
				mHandler.removeMessages(2);
				// For a down at uptime T, the long press fires at T + TAP_TIMEOUT +
				// LONGPRESS_TIMEOUT, on the same uptime clock the handler uses.
				mHandler.sendEmptyMessageAtTime(2, mCurrentDownEvent
						.getDownTime()
						+ TAP_TIMEOUT + LONGPRESS_TIMEOUT);
			}
			mHandler.sendEmptyMessageAtTime(1, mCurrentDownEvent
					.getDownTime()
					+ TAP_TIMEOUT);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// 只允许单指操作时，多指按下即取消当前手势
			if (mSinglePointerOnly) {
				cancel();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Two pointers before this lift means one remains. Scrolling re-anchors to pointer 0
			// and velocity starts fresh, so the lift does not read as a jump.
			if ((mSinglePointerOnly) && (event.getPointerCount() == 2)) {
				mLastMotionX = event.getX(0);
				mLastMotionY = event.getY(0);
				mVelocityTracker.recycle();
				mVelocityTracker = VelocityTracker.obtain();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if ((mInLongPress) || ((mSinglePointerOnly) && (event.getPointerCount() > 1)))
				break;
			float scrollX = mLastMotionX - x;
			float scrollY = mLastMotionY - y;
			if (mIsDoubleTapping) {
				// 双击过程中的移动不做处理
			} else if (mAlwaysInTapRegion) {
				int deltaX = (int) (x - mCurrentDownEvent.getX());
				int deltaY = (int) (y - mCurrentDownEvent.getY());
				int movementSquare = deltaX * deltaX + deltaY
						* deltaY;
				int slopSquare = mDoubleTapTouchSlopSquare;
				// The first scroll measures from the down point, which mLastMotion still holds. It
				// cancels the tap-confirm, tap and long-press timers.
				if (movementSquare > mTouchSlopSquare) {
					handled = mListener.onScroll(scrollX, scrollY);
					mLastMotionX = x;
					mLastMotionY = y;
					mAlwaysInTapRegion = false;
					mHandler.removeMessages(3);
					mHandler.removeMessages(1);
					mHandler.removeMessages(2);
				}
				if (movementSquare > slopSquare) {
					mAlwaysInBiggerTapRegion = false;
				}
			} else if ((Math.abs(scrollX) >= 1.0F)
					|| (Math.abs(scrollY) >= 1.0F)) {
				handled = mListener.onScroll(scrollX, scrollY);
				mLastMotionX = x;
				mLastMotionY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Clearing mStillDown lets a later message 3 confirm the tap.
			mStillDown = false;
			MotionEvent currentUpEvent = MotionEvent.obtain(event);
			if (mIsDoubleTapping) {
				// 双击抬起不做处理
			} else if (!mInLongPress) {
				if (!mAlwaysInTapRegion) {
					VelocityTracker velocityTracker = mVelocityTracker;
					velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
				}
			} else {
				mHandler.removeMessages(3);
				mInLongPress = false;
			}
			mListener.onUp(mCurrentDownEvent);
			if (mPreviousUpEvent != null) {
				mPreviousUpEvent.recycle();
			}
			mPreviousUpEvent = currentUpEvent;
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mIsDoubleTapping = false;
			// Removing message 2 keeps a long press from firing after the finger lifts.
			mHandler.removeMessages(1);
			mHandler.removeMessages(2);
			break;
		case MotionEvent.ACTION_CANCEL:
			cancel();
			break;
		}
		return handled;
	}

	/**
	 * 长按触发：取消单击确认并进入长按状态．
	 */
	void dispatchLongPress() {
		mHandler.removeMessages(3);
		mInLongPress = true;
	}

	/**
	 * 取消正在进行的所有手势．
	 */
	private void cancel() {
		mHandler.removeMessages(1);
		mHandler.removeMessages(2);
		mHandler.removeMessages(3);
		mVelocityTracker.recycle();
		mVelocityTracker = null;
		mIsDoubleTapping = false;
		mStillDown = false;
		if (mInLongPress) {
			mInLongPress = false;
		}
	}

}
