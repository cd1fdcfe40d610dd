/*
 * Runs onPreExecute on the calling thread, then doInBackground on a new thread, then onPostExecute
 * through a Handler bound to the Looper of the thread that created the task.
 */
package cn.obnovio.weitaixin.net;

import android.os.Handler;
import android.os.Message;

public abstract  class MyAsyncTask {
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			onPostExecute();
		};
	};
	public void execute(){
		onPreExecute();
		new Thread(){
			@Override
			public void run() {
				doInBackground();
				handler.sendEmptyMessage(0);
			};
		}.start();
	}
	public abstract void doInBackground();
	public abstract void onPostExecute();
	public abstract void onPreExecute();
}
