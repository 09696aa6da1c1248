/*
 * Root data-binding mapper that gathers the generated mappers of the base adapters library and of
 * each feature module, so the androidx data-binding runtime can resolve binding classes from any
 * of them. Each collectDependencies call builds a new list holding a new instance of every module
 * mapper, and the runtime merges these when it resolves bindings.
 */
package com.Zaltalin.TgApp;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    static {
        new SparseIntArray(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 28 equals the number of mappers added below, so the backing
        // array never grows. Keep this number in step when a module is added or removed.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(28);
        // Mapper for the base adapters library comes first. The feature-module mappers follow,
        // each a generated class of the same name in its own package.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zaltalin.common.DataBinderMapperImpl());
        result.add(new com.zalnerix.center.DataBinderMapperImpl());
        result.add(new com.zalnerix.chat.DataBinderMapperImpl());
        result.add(new com.zalnerix.commonfunctions.DataBinderMapperImpl());
        result.add(new com.zalnerix.diary.DataBinderMapperImpl());
        result.add(new com.zalnerix.diet.DataBinderMapperImpl());
        result.add(new com.zalnerix.zenvitro.DataBinderMapperImpl());
        result.add(new com.zalnerix.facerecognition.DataBinderMapperImpl());
        result.add(new com.zalnerix.health.DataBinderMapperImpl());
        result.add(new com.zalnerix.healthtest.DataBinderMapperImpl());
        result.add(new com.zalnerix.home.DataBinderMapperImpl());
        result.add(new com.zalnerix.bravevan.DataBinderMapperImpl());
        result.add(new com.zalnerix.launch.DataBinderMapperImpl());
        result.add(new com.zalnerix.login.DataBinderMapperImpl());
        result.add(new com.zalnerix.navigation.DataBinderMapperImpl());
        result.add(new com.zalnerix.notifications.DataBinderMapperImpl());
        result.add(new com.zalnerix.profile.DataBinderMapperImpl());
        result.add(new com.zalnerix.qr.DataBinderMapperImpl());
        result.add(new com.zalnerix.questionnaires.DataBinderMapperImpl());
        result.add(new com.zalnerix.rewards.DataBinderMapperImpl());
        result.add(new com.zalnerix.settings.DataBinderMapperImpl());
        result.add(new com.zalnerix.shop.DataBinderMapperImpl());
        result.add(new com.zalnerix.timetablebooking.DataBinderMapperImpl());
        result.add(new com.zalnerix.training.DataBinderMapperImpl());
        result.add(new com.zalnerix.dalvotix.DataBinderMapperImpl());
        result.add(new com.zalnerix.wallet.DataBinderMapperImpl());
        result.add(new com.zalnerix.workout.DataBinderMapperImpl());
        // The caller receives a mutable ArrayList, and nothing here caches it between calls.
        return result;
    }
}
