/*
 * Keeps a reference to the live MainActivity, which MainActivity sets on create and clears on
 * destroy.
 */
package cn.solnero.tangdysnatys.activity;

import android.app.Application;

public class Myapplication extends Application {
 
	private MainActivity main;
	
    @Override
    public void onCreate() {
        super.onCreate();
    
    }

	public MainActivity getMain() {
		return main;
	}

	public void setMain(MainActivity main) {
		this.main = main;
	}
 
}
