/*
 * Gathers into one abstract type the injector and entry-point interfaces for the account, IPTV,
 * main settings, radio, recording, startup and VOD activities, plus four interfaces from package
 * d.a. It declares no members of its own. An object of a concrete subclass can therefore be cast
 * to whichever of these interfaces a given activity needs. An activity whose injector is not
 * listed here cannot be injected through such a cast.
 */
package com.belmetra.apps.cherry;

import com.belmetra.apps.cherry.module.account.view.AccountManagerActivityInjector;
import com.belmetra.apps.cherry.module.account.view.AddAndEditAccountActivityInjector;
import com.belmetra.apps.cherry.module.account.view.ConnectAccountActivityEntryPoint;
import com.belmetra.apps.cherry.module.account.view.WelcomeActivityInjector;
import com.belmetra.apps.cherry.module.iptv.view.EpgPlayerMembersInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivityInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupAddChannelsActivityInjector;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupManagerActivityInjector;
import com.belmetra.apps.cherry.module.main.view.SettingsActivityComponent;
import com.belmetra.apps.cherry.module.radio.view.RadioActivityInjector;
import com.belmetra.apps.cherry.module.rec.view.RecMainActivityInjector;
import com.belmetra.apps.cherry.module.rec.view.RecPlayerActivityInjector;
import com.belmetra.apps.cherry.module.rec.view.RecScheduleManagerActivityInjector;
import com.belmetra.apps.cherry.module.startup.update.ui.DownloadActivityMembersInjector;
import com.belmetra.apps.cherry.module.startup.view.ErrorDialogActivityInjector;
import com.belmetra.apps.cherry.module.startup.view.StartAppActivityInjector;
import com.belmetra.apps.cherry.module.vod.view.VodDetailActivityInjector;
import com.belmetra.apps.cherry.module.vod.view.VodMainActivityInjector;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerActivityInjector;
import com.belmetra.apps.cherry.module.vod.view.VodSearchInjector;
import com.belmetra.apps.cherry.module.vod.view.VodSeriesInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Because the class is abstract it may leave every listed method unimplemented; a concrete
 * subclass must supply them all.
 */
public abstract class ViewComponent implements
        AccountManagerActivityInjector,
        AddAndEditAccountActivityInjector,
        ConnectAccountActivityEntryPoint,
        WelcomeActivityInjector,
        EpgPlayerMembersInjector,
        IptvActivityInjector,
        IptvGroupAddChannelsActivityInjector,
        IptvGroupManagerActivityInjector,
        SettingsActivityComponent,
        RadioActivityInjector,
        RecMainActivityInjector,
        RecPlayerActivityInjector,
        RecScheduleManagerActivityInjector,
        DownloadActivityMembersInjector,
        ErrorDialogActivityInjector,
        StartAppActivityInjector,
        VodDetailActivityInjector,
        VodMainActivityInjector,
        VodPlayerActivityInjector,
        VodSearchInjector,
        VodSeriesInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        GeneratedComponent {
}
