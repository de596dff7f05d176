/*
 * Keeps app-wide access points as static state. A Resources slot must be filled through
 * setResources before getResources is read. Two Kotlin lazy values call the provider singletons on
 * first access to get the MarketDao and the Context, then return the cached result on later calls.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.res.Resources;

public final class AppDependencies {
    /**
     * Returns a non-null value only after setResources has run. The null check passes the property
     * name to Intrinsics.throwUninitializedPropertyAccessException.
     */
    public static final Resources getResources() {
        Resources resources = AppDependencies.resources;
        // A null here means setResources has not run yet. The Kotlin helper then throws an
        // uninitialized-property exception naming "res", so the return below is reached only with
        // a set value.
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("res");
        }
        return resources;
    }

    public static final void setResources(Resources resources) {
        // Null is rejected here, so this setter can never clear the slot.
        Intrinsics.checkParameterIsNotNull(resources, "<set-?>");
        AppDependencies.resources = resources;
    }

    public static Resources resources;

    public static final MarketDao getMarketDao() {
        // The first call runs MarketDaoProvider.invoke and keeps its result. Later calls return
        // that same object.
        return (MarketDao) marketDaoLazy.getValue();
    }

    public static final Context getContext() {
        return (Context) contextLazy.getValue();
    }

    private static final Lazy marketDaoLazy;
    private static final Lazy contextLazy;

    static final KProperty[] properties = new KProperty[]{
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AppDependencies.class, "android_stageRelease"), "marketDao", "getMarketDao()Lcom/melralix/trader/trading/persistence/MarketDao;")),
            (KProperty) Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(AppDependencies.class, "android_stageRelease"), "context", "getContext()Landroid/content/Context;"))
    };

    static {
        // The static initializer only wraps the provider singletons. Neither provider runs until
        // its getter is first called, so TraderApp is not touched when this class loads.
        marketDaoLazy = LazyKt.lazy((Function0) MarketDaoProvider.instance);
        contextLazy = LazyKt.lazy((Function0) ContextProvider.instance);
    }
}
