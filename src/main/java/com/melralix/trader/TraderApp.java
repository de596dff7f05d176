/*
 * Sets up process-wide state when the application starts. It passes the app resources to
 * AppDependencies, stores this Application as a static Context, and builds a Room database named
 * "traderDb" into a static field. The static getters and the Companion methods only read these
 * fields, so they return null until onCreate has run.
 */
package com.melralix.trader;

import android.app.Application;
import android.content.Context;

import com.melralix.trader.trading.persistence.AppDatabase;

import unnamed.AppDependencies;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.arch.persistence.room.Room;

public final class TraderApp extends Application {

    private final String databaseName = "traderDb";

    public static AppDatabase db;
    public static Context context;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate() {
        super.onCreate();
        AppDependencies.setResources(getResources());
        context = this;
        // The database is built once per process, since onCreate runs once for the Application,
        // and every reader shares this one instance.
        db = Room.databaseBuilder(context, AppDatabase.class, databaseName).build();
    }

    public static final AppDatabase getDatabase() {
        return db;
    }

    public static final Context getContext() {
        return context;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * The static Companion field is built through this overload with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppDatabase getDatabase() {
            return TraderApp.getDatabase();
        }

        public final Context getContext() {
            return TraderApp.getContext();
        }
    }

}
