package com.veldelor.synapseutility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Debug;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class PerformanceUtility extends BroadcastReceiver
{
	private static volatile long sleepTime = 1000;
	private static volatile long memoryKB = 0; 
	private static boolean memoryThreadStarted = false;
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.i("Memory", "PerformanceUtility.onReceive");
	}	
	
	public static long GetRealMemoryUsageBytes()
	{
		// Starts the sampler thread if none is running and returns the last sample, which stays 0 until a sampler
		// thread has run once.
		GetMemoryThread();
		Log.i("Memory", "GetRealMemoryUsageBytes " + memoryKB * 1024);
		return memoryKB * 1024;
	}
	
	public static void BeginMemoryMonitoring(long sleepMS)
	{
		sleepTime = sleepMS;
		GetMemoryThread();
	}
	
	// Starts a thread that samples memory forever and reports it to Unity.
	private static synchronized void GetMemoryThread()
	{
		if (memoryThreadStarted)
			return;
		memoryThreadStarted = true;
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() 
			{ 
				Debug.MemoryInfo mi = new Debug.MemoryInfo();
				for(;;)
				{
				    Debug.getMemoryInfo(mi);
				    memoryKB = mi.getTotalPrivateDirty();
				    // Sent to Unity in bytes: 2048 KB private dirty goes out as "1234,2097152".
				    UnityPlayer.UnitySendMessage("Managers", "AndroidMemoryCallback", "1234," + (memoryKB * 1024));
					
					try {
						// Read on every pass, so BeginMemoryMonitoring also changes the interval
						// of threads already running.
						Thread.sleep(sleepTime);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		t.start();
	}
}
