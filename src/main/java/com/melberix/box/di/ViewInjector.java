/*
 * Declares one inject overload for each activity, fragment or service whose fields are filled from
 * the app component. DaggerViewInjector implements each overload by passing the argument to a
 * MembersInjector built for that type. A class needs an entry here, and wiring in
 * DaggerViewInjector.initialize, before an inject call can be written for it.
 */
package com.melberix.box.di;

import com.melberix.box.fragments.AttrFragment;
import com.melberix.box.fragments.ClassFragment;
import com.melberix.box.fragments.DiscoverFragmentV2;
import com.melberix.box.fragments.GameFragment;
import com.melberix.box.fragments.MyWorkOfAllFragment;
import com.melberix.box.fragments.MineFragment;
import com.melberix.box.fragments.MineFragmentV2;
import com.melberix.box.fragments.PublishFragment;
import com.melberix.box.fragments.VideoFragment;
import com.melberix.box.fragments.WorksFragment;
import com.melberix.box.fragments.WorksHotFragment;
import com.melberix.box.fragments.WorksLatestFragment;
import com.melberix.box.module.base.BaseWorkFragment;
import com.melberix.box.module.base.RecycleViewBaseActivity;
import com.melberix.box.module.attr.AttrActivity;
import com.melberix.box.module.discovery.SearchActivity;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.login.Login_info;
import com.melberix.box.module.login.LoginPageActivity;
import com.melberix.box.module.login.Login_Register;
import com.melberix.box.module.mine.Mine_collectActivity;
import com.melberix.box.module.mine.Mine_worksActivity;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.fragments.CommunityFragment;
import com.melberix.box.module.community.CC_SearchActivity;
import com.melberix.box.module.community.CommunityCommentActivity;
import com.melberix.box.module.community.CommunityContentActivity;
import com.melberix.box.module.community.Community_Forum;
import com.melberix.box.module.community.Community_MyPostActivity;
import com.melberix.box.module.mine.MineInfoActivity;
import com.melberix.box.module.update.UpdatedActivity;
import com.melberix.box.module.update.UpdatedService;
import com.melberix.box.module.welcome.FirstActivity;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.fragments.ComicsFragment;
import com.melberix.box.fragments.NovelsFragment;
import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.melberix.box.module.wiki.Wiki_FanficActivity;
import com.melberix.box.module.wiki.Wiki_ComicActivity;
import com.melberix.box.module.wiki.WikiCommentActivity;
import com.melberix.box.module.wiki.NovelSearchActivity;
import com.melberix.box.module.wiki.NovelsRanksActivity;
import com.melberix.box.module.wiki.Wiki_SearchResultActivity;
import com.melberix.box.module.wiki.WikiListActvity;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.module.works.PublishActivity;
import com.melberix.box.module.works.UnpublishActivity;

/**
 * Overloads are chosen from the argument's compile-time type, so a call to inject(this) from
 * inside a base class picks that base class's overload and fills only the fields its injector
 * covers.
 */
public interface ViewInjector
{
    /**
     * Login_Register, LoginFirstV2 and LoginPageActivity are injected with the presenter alone,
     * while Login_info also receives the user, progress and upload providers.
     */
    void inject(Login_Register view);
    void inject(Login_info view);
    void inject(Mine_collectActivity view);
    void inject(MineInfoActivity view);
    void inject(SearchActivity view);
    void inject(LoginFirstV2 view);
    void inject(DetailActivity view);
    void inject(LoginPageActivity view);
    void inject(Mine_worksActivity view);
    void inject(UnpublishActivity view);
    void inject(PublishActivity view);
    void inject(PersonHomeActivity view);
    void inject(AttrActivity view);
    void inject(UpdatedActivity view);
    void inject(MainActivity view);
    void inject(FirstActivity view);
    void inject(GameFragment view);
    void inject(WorksFragment view);
    void inject(VideoFragment view);
    void inject(ClassFragment view);
    void inject(MineFragment view);
    void inject(MineFragmentV2 view);
    void inject(AttrFragment view);
    void inject(PublishFragment view);
    void inject(WorksHotFragment view);
    void inject(WorksLatestFragment view);
    void inject(DiscoverFragmentV2 view);
    void inject(MyWorkOfAllFragment view);
    /**
     * Base types have entries of their own; a variable typed as one of them selects this overload
     * even when the object belongs to a more specific listed type.
     */
    void inject(BaseWorkFragment view);
    void inject(RecycleViewBaseActivity view);
    /**
     * Its injector in DaggerViewInjector is the only one built without the presenter provider.
     */
    void inject(UpdatedService view);
    void inject(CommunityFragment view);
    void inject(Community_Forum view);
    void inject(Community_MyPostActivity view);
    void inject(CommunityContentActivity view);
    void inject(CommunityCommentActivity view);
    void inject(CC_SearchActivity view);
    void inject(ComicsFragment view);
    void inject(NovelsFragment view);
    void inject(Wiki_ContenActivity view);
    void inject(Wiki_FanficActivity view);
    void inject(Wiki_ComicActivity view);
    void inject(WikiCommentActivity view);
    void inject(NovelSearchActivity view);
    void inject(NovelsRanksActivity view);
    void inject(Wiki_SearchResultActivity view);
    /**
     * A new target needs a declaration here, plus a MembersInjector field, its wiring in
     * initialize and a matching override in DaggerViewInjector; without the override, that final
     * implementing class no longer compiles.
     */
    void inject(WikiListActvity view);
}
