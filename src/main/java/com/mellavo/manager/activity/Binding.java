/*
 * Binds LocalService on create and, about three seconds later, sets doBindService to 1 in
 * preferences and opens LoginActivity. When this screen resumes or is destroyed with that flag
 * set, it clears the flag. Then, if isLogined reads 0, it unbinds, finishes and ends the process.
 */
package com.mellavo.manager.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.mellavo.manager.R;
import com.mellavo.manager.utils.PreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 判断程序是否退出成功  如果成功则关闭进程
 */
public class Binding extends BaseActivity {
	
	private ServiceConnection mConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName className, IBinder service)
		{}

		public void onServiceDisconnected(ComponentName className)
		{
			Toast.makeText(Binding.this, "与本地服务断开", Toast.LENGTH_SHORT).show();
		}
	};
	public void doBindService()
			{bindService(new Intent(this, LocalService.class), mConnection,
					BIND_AUTO_CREATE);}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(PreferenceUtil.readIntValue(context, "doBindService")==1){
			PreferenceUtil.saveIntValue(context, "doBindService", 0);//没有退出成功
			
			if(PreferenceUtil.readIntValue(context, "isLogined")==0){//判断是否已经登陆

				if (mConnection != null)
					{unbindService(mConnection);
					}
				finish();
				System.exit(0);
			}
		}
		if (mConnection != null)
			{unbindService(mConnection);
			}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(PreferenceUtil.readIntValue(context, "doBindService")==1){
			// The flag is reset before the login check, so a later resume does not repeat the
			// check until the runnable sets the flag again.
			PreferenceUtil.saveIntValue(context, "doBindService", 0);//没有退出成功
			
			if(PreferenceUtil.readIntValue(context, "isLogined")==0){//判断是否已经登陆
				
				if (mConnection != null)
					{unbindService(mConnection);
					}
				finish();
				System.exit(0);
			}
		}
	}
	
	Handler handler = new Handler();
	Runnable updateThread = new Runnable() {
		public void run() {
			// Set just before leaving for login, so the next onResume or onDestroy knows the login
			// screen was shown.
			PreferenceUtil.saveIntValue(context, "doBindService", 1);//还未退出成功
			startActivity(new Intent(context, LoginActivity.class));
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_service_binding);
		doBindService();
		final Timer timer = new Timer();
		// The timer fires after 1 s on its own thread and posts to the main-thread handler with a
		// further 2 s delay. As a result, updateThread runs on the UI thread about 3 s after
		// create.
		timer.schedule(new TimerTask() {
			public void run() {
				handler.postDelayed(updateThread,2000);
				timer.cancel();
			}
		}, 1000);
	}
}
