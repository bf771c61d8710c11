/*
 * Holds the state and views for recording a voice clip, and sends the clip afterwards. A delayed
 * START_RECORDING moves the view from idle or hinted to prepared, and START_UPLOAD starts capture.
 * stopRecording either finishes a capture, turns a stop during preparation into RECORDER_NEEDSTOP,
 * or ends a pending stop with a hint. UI work runs through RecorderHandler on uiHandler, recorder
 * setup runs on a background HandlerThread, and sendVoice uploads on the thread pool. The fields
 * are package-visible because these helper classes read and write them directly.
 */
package com.belleria.war2victory.game.chat.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.core.ThreadPool;
import com.belleria.war2victory.game.logic.chat.model.VoiceMessage;

import java.io.File;

public final class VoiceRecorderView
{
	/**
	 * Values of state; most changes go through setState, but stopRecording assigns
	 * RECORDER_NEEDSTOP directly.
	 */
	final static int RECORDER_IDLE = 0;
	final static int RECORDER_PREPARED = 1;
	final static int RECORDER_STARTED = 2;
	final static int RECORDER_HINTED = 3;
	final static int RECORDER_NEEDSTOP = 4;
	
	/**
	 * Message codes handled by RecorderHandler on uiHandler.
	 */
	final static int START_RECORDING = 0x123;
	final static int STOP_RECORDING = 0x1234;
	final static int RECORDER_VOLUME = 0x4567;
	final static int RECORDER_HINT = 0x5678;
	final static int CLOSE_DIALOG = 0x2345;
	final static int START_UPLOAD = 0x7890;
	
	// 总录音状态
	int state = RECORDER_IDLE;
	final ImageView micIcon;
	final ImageView volumeIcon;
	final TextView hintText;
	final Button button;
	
	final View view;
	final Handler uiHandler;
	Handler threadHandler;
	
	// 录音
	MediaRecorder recorder = null;
	
	private final Context context;
	private VoiceCallback listener = null;
	
	// 存储录音状态的变量
	long startTime = 0L;
	private long duration = 0L;
	private HandlerThread thread;
	
	/**
	 * Length of voice.amr, stored when a long-enough recording stops; UploadTask compares the
	 * file's current length against it.
	 */
	long fileSize = 0L;
	
	public VoiceRecorderView(final View view, final Button button, final VoiceCallback callback, final Context context)
	{
		// 初始化语音路径
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			VoiceConfig.voicePath = Environment.getExternalStorageDirectory().toString() + "/.ww2";
		}
		else
		{
			VoiceConfig.voicePath = context.getCacheDir().toString();
		}
		
		this.context = context;
		this.listener = callback;
		
		// 初始化视图
		this.view = view;
		this.button = button;
		this.micIcon = (ImageView) this.view.findViewById(ViewIds.voiceMicIcon);
		this.volumeIcon = (ImageView) this.view.findViewById(ViewIds.voiceVolumeIcon);
		this.hintText = (TextView) this.view.findViewById(ViewIds.voiceHintText);
		this.uiHandler = new RecorderHandler(this);
		
		// 创建Looper Thread
		thread = new HandlerThread("voice_thread_pools", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		
		// 获取该线程的Handler
		this.threadHandler = new Handler(thread.getLooper());
	}
	
	void setState(int value)
	{
		if (value == state) return;
		
		state = value;
	}
	
	// 显示录音提示，info用来选择提示内容
	final void showHint(int info)
	{
		// Whatever info is, the state becomes RECORDER_HINTED; callers pass RECORDER_PREPARED (1),
		// RECORDER_HINTED (3) or 2.
		setState(RECORDER_HINTED);
		
		// 0 and 1 show the error text, and 0 also recomputes voicePath; 2 and 3 show the too-short
		// text; any other value keeps the previous text.
		switch (info)
		{
			case 0:
			{
				hintText.setText(StringIds.voiceError);
				
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				{
					VoiceConfig.voicePath = Environment.getExternalStorageDirectory().toString() + "/.ww2";
				}
				else
				{
					VoiceConfig.voicePath = context.getCacheDir().toString();
				}
				
				break;
			}
			case 1:
			{
				hintText.setText(StringIds.voiceError);
				break;
			}
			case 2:
			case 3:
			{
				hintText.setText(StringIds.voiceTooShort);
				break;
			}
		}
		
		volumeIcon.setVisibility(View.GONE);
		micIcon.setImageBitmap(ImageLoader.loadResource(DrawableIds.voiceMicIdle));
		view.setVisibility(View.VISIBLE);
		
		// 9029 equals CLOSE_DIALOG (0x2345), so the hint closes after one second and the state
		// returns to idle.
		uiHandler.sendEmptyMessageDelayed(9029, 1000);
		
		if (listener != null)
		{
			listener.onStart();
		}
	}
	
	// 释放录音类
	final void releaseRecorder()
	{
		if (recorder != null)
		{
			try
			{
				// Errors from reset and release are ignored, and recorder is nulled either way so
				// later calls skip it.
				recorder.reset();
				recorder.release();
			}
			catch (Exception ex)
			{}
			
			recorder = null;
		}
	}
	
	// 准备录音
	final boolean prepareRecorder()
	{
		try
		{
			// 准备录音；若抛出异常刚录音失败
			recorder = new MediaRecorder();
			// 设置录音输入源为麦克风录音（这个必须设置）
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// 输出格式AMR_NB
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			// 音频格式AMR_NB
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			
			return true;
		}
		catch (Exception e)
		{
			releaseRecorder();
		}
		
		return false;
	}
	
	public void scheduleAmplitudeUpdate()
	{
		// 如果消息还在队列中，则先删除之
		uiHandler.removeMessages(START_RECORDING);
		
		// 500毫秒后准备录音
		uiHandler.sendEmptyMessageDelayed(START_RECORDING, 500L);
	}
	
	public void sendVoice(VoiceMessage voiceMessage)
	{
		// The button stays disabled until SendResultHandler re-enables it after the upload reports
		// back.
		button.setEnabled(false);
		
		// 设置上传成功或失败后的处理操作
		Handler m_Handler = new SendResultHandler(this, voiceMessage);
		
		// 后台线程异步上传录音
		ThreadPool.getInstance().execute(new UploadTask(this, m_Handler));
	}
	
	// 开始录音
	public void startRecording()
	{
		try
		{
			// recorder must already exist from the setup posted by START_RECORDING; a null
			// recorder throws here and leads to the error hint.
			recorder.start();
			
			if (listener != null)
			{
				listener.onStop();
			}
			
			// 设置30s后自动停止录音
			uiHandler.sendEmptyMessageDelayed(STOP_RECORDING, 30000L);
			uiHandler.sendEmptyMessageDelayed(RECORDER_VOLUME, 200L);
			setState(RECORDER_STARTED);
		}
		catch (Exception e)
		{
			releaseRecorder();
			showHint(RECORDER_PREPARED);
		}
	}
	
	// 停止录音
	public void stopRecording()
	{
		// 取消尚未执行的录音准备
		uiHandler.removeMessages(START_RECORDING);
		
		if (recorder != null)
		{
			// NEEDSTOP means a stop was requested before capture began; the recorder is discarded
			// and showHint(3) shows the too-short text.
			if (state == RECORDER_NEEDSTOP)
			{
				// 人为主动停止时处理
				try
				{
					recorder.stop();
					recorder.release();
					recorder = null;
				}
				catch (Exception e)
				{
					releaseRecorder();
				}
				
				showHint(RECORDER_HINTED);
			}
			else if (state == RECORDER_STARTED)
			// 停止录音事件的处理
			{
				// 主动停止的情况下要取消该消息
				uiHandler.removeMessages(STOP_RECORDING);
				
				// 隐藏提示窗口
				this.volumeIcon.setVisibility(View.GONE);
				// The view is hidden before recorder.stop so that the hint shown on failure or a
				// short recording makes it visible again.
				view.setVisibility(View.GONE);
				
				try
				{
					recorder.stop();
					recorder.release();
					recorder = null;
				}
				catch (Exception e)
				{
					releaseRecorder();
					showHint(2);
					return;
				}
				
				// Elapsed milliseconds since startTime; under 3000 ms, for example 2500, the
				// too-short hint is shown and fileSize is not updated.
				duration = (int) (System.currentTimeMillis() - startTime);
				
				// 最小录音三秒
				if (3000L > duration)
				{
					showHint(2);
				}
				else
				{
					if (listener != null)
					{
						listener.onError();
					}
					
					File voiceFile = new File(VoiceConfig.voicePath + "/voice/voice.amr");
					fileSize = voiceFile.length();
					
					setState(RECORDER_IDLE);
				}
			}
			else if (state == RECORDER_PREPARED)
			{
				// Capture has not started, so the stop is only recorded. START_UPLOAD will not
				// start capture from this state, and a later CLOSE_DIALOG in this state calls
				// stopRecording to discard the recorder.
				state = RECORDER_NEEDSTOP;
			}
		}
	}
}
