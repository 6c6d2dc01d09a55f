/*
 * The application: keeps itself as the process-wide context that Utility.getApplicationContext()
 * and MoboScanApplication.get() return, and opens the greenDAO session on the app's SQLite
 * database ("nmc-db") that the screens read tokens, accounts and branches from.
 */
package com.nornerix.microbanking;

import android.app.Application;

import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DaoSession;

public class MoboScanApplication extends Application {

    private static MoboScanApplication instance;
    private DaoSession daoSession;

    public static MoboScanApplication get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "nmc-db").getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
