package com.melberix.box.di;

import com.melberix.box.fragments.AttrFragment;
//pending#11: import com.melberix.box.fragments.ClassFragment;
import com.melberix.box.fragments.DiscoverFragmentV2;
import com.melberix.box.fragments.GameFragment;
import com.melberix.box.fragments.MyWorkOfAllFragment;
import com.melberix.box.fragments.MineFragment;
import com.melberix.box.fragments.MineFragmentV2;
import com.melberix.box.fragments.PublishFragment;
//pending#11: import com.melberix.box.fragments.VideoFragment;
import com.melberix.box.fragments.WorksFragment;
import com.melberix.box.fragments.WorksHotFragment;
import com.melberix.box.fragments.WorksLatestFragment;
import com.melberix.box.module.base.BaseWorkFragment;
import com.melberix.box.module.base.RecycleViewBaseActivity;
import com.melberix.box.module.attr.AttrActivity;
import com.melberix.box.module.discovery.SearchActivity;
//pending#6: import com.melberix.box.module.login.LoginFirstV2;
//pending#6: import com.melberix.box.module.login.LoginInfo;
//pending#6: import com.melberix.box.module.login.LoginPage;
//pending#6: import com.melberix.box.module.login.LoginRegister;
import com.melberix.box.module.mine.Mine_collectActivity;
import com.melberix.box.module.mine.MineInfoActivity;
import com.melberix.box.module.mine.Mine_worksActivity;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.module.update.UpdatedActivity;
import com.melberix.box.module.update.UpdatedService;
//pending#4: import com.melberix.box.module.welcome.FirstActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.module.works.PublishActivity;
import com.melberix.box.module.works.UnpublishActivity;

/**
 * There is one inject overload per concrete target type, and the overload is chosen by the static
 * type. A subclass passed as its parent therefore gets only the parent's fields. A new activity,
 * fragment or service needs its own overload here and a matching members injector in
 * DaggerViewInjector.
 */
public interface ViewInjector
{
//pending#6:     void inject(LoginRegister view);
//pending#6:     void inject(LoginInfo view);
    void inject(Mine_collectActivity view);
    void inject(MineInfoActivity view);
    void inject(SearchActivity view);
//pending#6:     void inject(LoginFirstV2 view);
//pending#6:     void inject(LoginPage view);
    void inject(DetailActivity view);
    void inject(Mine_worksActivity view);
    void inject(UnpublishActivity view);
    void inject(PublishActivity view);
    void inject(PersonHomeActivity view);
    void inject(AttrActivity view);
    void inject(UpdatedActivity view);
    void inject(MainActivity view);
//pending#4:     void inject(FirstActivity view);
    void inject(GameFragment view);
    void inject(WorksFragment view);
//pending#11:     void inject(VideoFragment view);
//pending#11:     void inject(ClassFragment view);
    void inject(MineFragment view);
    void inject(MineFragmentV2 view);
    void inject(AttrFragment view);
    void inject(PublishFragment view);
    void inject(WorksHotFragment view);
    void inject(WorksLatestFragment view);
    void inject(DiscoverFragmentV2 view);
    void inject(MyWorkOfAllFragment view);
    void inject(BaseWorkFragment view);
    void inject(RecycleViewBaseActivity view);
    /**
     * UpdatedService is the only target that is not an activity or fragment, and its injector
     * takes no IPresenter.
     */
    void inject(UpdatedService view);
}
