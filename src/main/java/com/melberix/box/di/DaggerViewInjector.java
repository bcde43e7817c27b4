/*
 * Fills the injected fields of the app's activities, fragments and UpdatedService from a
 * CmAppComponent. Builder takes the component through initialize(...), and build() refuses to go
 * on without it. The constructor then runs initialize, which creates one adapter provider per
 * needed component getter and one MembersInjector per target type, each built from the providers
 * that target needs. Each inject overload hands its argument to the matching MembersInjector. The
 * adapters ask the component again on every get(), so any single-instance behaviour, such as one
 * shared WorkService, comes from the component and not from this class.
 */
package com.melberix.box.di;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.fragments.AttrFragment;
import com.melberix.box.fragments.AttrFragment_MembersInjector;
import com.melberix.box.fragments.ClassFragment;
import com.melberix.box.fragments.ClassFragment_MembersInjector;
import com.melberix.box.adapter.MyWorkListAdapter_Factory;
import com.melberix.box.fragments.DiscoverFragmentV2;
import com.melberix.box.fragments.DiscoverFragmentV2_MembersInjector;
import com.melberix.box.fragments.GameFragment;
import com.melberix.box.fragments.GameFragment_MembersInjector;
import com.melberix.box.fragments.MineFragment;
import com.melberix.box.fragments.MineFragment_MembersInjector;
import com.melberix.box.fragments.MineFragmentV2;
import com.melberix.box.fragments.MineFragmentV2_MembersInjector;
import com.melberix.box.fragments.MyWorkOfAllFragment;
import com.melberix.box.fragments.MyWorkOfAllFragment_MembersInjector;
import com.melberix.box.fragments.PublishFragment;
import com.melberix.box.fragments.PublishFragment_MembersInjector;
import com.melberix.box.fragments.VideoFragment;
import com.melberix.box.fragments.VideoFragment_MembersInjector;
import com.melberix.box.fragments.WorksFragment;
import com.melberix.box.fragments.WorksFragment_MembersInjector;
import com.melberix.box.fragments.WorksHotFragment;
import com.melberix.box.fragments.WorksHotFragment_MembersInjector;
import com.melberix.box.fragments.WorksLatestFragment;
import com.melberix.box.fragments.WorksLatestFragment_MembersInjector;
import com.melberix.box.module.base.BaseWorkFragment;
import com.melberix.box.module.base.BaseWorkFragment_MembersInjector;
import com.melberix.box.module.base.RecycleViewBaseActivity;
import com.melberix.box.module.base.RecycleViewBaseActivity_MembersInjector;
import com.melberix.box.http.UpdateService;
import com.melberix.box.http.UserService;
import com.melberix.box.http.WorkService;
import com.melberix.box.module.attr.AttrActivity;
import com.melberix.box.module.attr.AttrActivity_MembersInjector;
import com.melberix.box.module.discovery.SearchActivity;
import com.melberix.box.module.discovery.SearchActivity_MembersInjector;
import com.melberix.box.module.login.LoginFirstV2;
import com.melberix.box.module.login.LoginFirstV2_MembersInjector;
import com.melberix.box.module.login.LoginInfo_MembersInjector;
import com.melberix.box.module.login.LoginPage_MembersInjector;
import com.melberix.box.module.login.LoginRegister_MembersInjector;
import com.melberix.box.module.login.Login_info;
import com.melberix.box.module.login.LoginPageActivity;
import com.melberix.box.module.login.Login_Register;
import com.melberix.box.module.mine.Mine_collectActivity;
import com.melberix.box.module.mine.Mine_worksActivity;
import com.melberix.box.module.mine.MineCollectActivityMembersInjector;
import com.melberix.box.module.mine.MineInfoActivityMembersInjector;
import com.melberix.box.module.mine.MineWorksActivityMembersInjector;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.module.mine.PersonHomeActivityMembersInjector;
import com.melberix.box.fragments.CommunityFragment;
import com.melberix.box.fragments.CommunityFragment_MembersInjector;
import com.melberix.box.http.CommunityService;
import com.melberix.box.fragments.ComicsFragment;
import com.melberix.box.fragments.ComicsFragment_MembersInjector;
import com.melberix.box.fragments.NovelsFragment;
import com.melberix.box.fragments.NovelsFragment_MembersInjector;
import com.melberix.box.module.wiki.Wiki_ContenActivity;
import com.melberix.box.module.wiki.Wiki_ContenActivity_MembersInjector;
import com.melberix.box.module.wiki.Wiki_FanficActivity;
import com.melberix.box.module.wiki.Wiki_FanficActivity_MembersInjector;
import com.melberix.box.module.wiki.Wiki_ComicActivity;
import com.melberix.box.module.wiki.Wiki_ComicActivity_MembersInjector;
import com.melberix.box.module.wiki.WikiCommentActivity;
import com.melberix.box.module.wiki.WikiCommentActivity_MembersInjector;
import com.melberix.box.module.wiki.NovelSearchActivity;
import com.melberix.box.module.wiki.NovelSearchActivity_MembersInjector;
import com.melberix.box.module.wiki.NovelsRanksActivity;
import com.melberix.box.module.wiki.NovelsRanksActivity_MembersInjector;
import com.melberix.box.module.wiki.Wiki_SearchResultActivity;
import com.melberix.box.module.wiki.Wiki_SearchResultActivity_MembersInjector;
import com.melberix.box.module.wiki.WikiListActvity;
import com.melberix.box.module.wiki.WikiListActvity_MembersInjector;
import com.melberix.box.http.WikiService;
import com.melberix.box.http.PraiseService;
import com.melberix.box.module.community.CC_SearchActivity;
import com.melberix.box.module.community.CC_SearchActivity_MembersInjector;
import com.melberix.box.module.community.CommunityCommentActivity;
import com.melberix.box.module.community.CommunityCommentActivity_MembersInjector;
import com.melberix.box.module.community.CommunityContentActivity;
import com.melberix.box.module.community.CommunityContentActivity_MembersInjector;
import com.melberix.box.module.community.Community_Forum;
import com.melberix.box.module.community.Community_Forum_MembersInjector;
import com.melberix.box.module.community.Community_MyPostActivity;
import com.melberix.box.module.community.Community_MyPostActivity_MembersInjector;
import com.melberix.box.module.mine.MineInfoActivity;
import com.melberix.box.module.update.UpdatedActivity;
import com.melberix.box.module.update.UpdatedActivity_MembersInjector;
import com.melberix.box.module.update.UpdatedService;
import com.melberix.box.module.update.UpdatedService_MembersInjector;
import com.melberix.box.module.welcome.FirstActivity;
import com.melberix.box.module.welcome.FirstActivityMembersInjector;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.module.welcome.MainActivityMembersInjector;
import com.melberix.box.module.works.DetailActivity;
import com.melberix.box.module.works.DetailActivity_MembersInjector;
import com.melberix.box.module.works.PublishActivity;
import com.melberix.box.module.works.PublishActivity_MembersInjector;
import com.melberix.box.module.works.UnpublishActivity;
import com.melberix.box.module.works.UnpublishActivity_MembersInjector;
import com.melberix.box.utils.ClickGuardProvider;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Field order does not match assignment order; what counts is the order inside initialize, where
 * every provider is assigned before the first injector that receives it.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerViewInjector implements ViewInjector {
  // Assigned near the end of initialize and passed only to the UpdatedService injector.
  private Provider<UpdateService> updateServiceProvider;

  private MembersInjector<UpdatedService> updatedServiceMembersInjector;

  private Provider<CommunityService> communityServiceProvider;

  // Shared by the CommunityContentActivity, CommunityCommentActivity and WikiCommentActivity
  // injectors.
  private Provider<PraiseService> praiseServiceProvider;

  // Passed to the comics and novels fragment injectors and to every wiki-package activity
  // injector.
  private Provider<WikiService> wikiServiceProvider;

  private MembersInjector<ComicsFragment> comicsFragmentMembersInjector;

  private MembersInjector<NovelsFragment> novelsFragmentMembersInjector;

  private MembersInjector<Wiki_ContenActivity> wiki_ContenActivityMembersInjector;

  private MembersInjector<Wiki_FanficActivity> wiki_FanficActivityMembersInjector;

  private MembersInjector<Wiki_ComicActivity> wiki_ComicActivityMembersInjector;

  private MembersInjector<WikiCommentActivity> wikiCommentActivityMembersInjector;

  private MembersInjector<NovelSearchActivity> novelSearchActivityMembersInjector;

  private MembersInjector<NovelsRanksActivity> novelsRanksActivityMembersInjector;

  private MembersInjector<Wiki_SearchResultActivity> wiki_SearchResultActivityMembersInjector;

  private MembersInjector<WikiListActvity> wikiListActvityMembersInjector;

  private MembersInjector<CommunityFragment> communityFragmentMembersInjector;

  private MembersInjector<Community_Forum> community_ForumMembersInjector;

  private MembersInjector<Community_MyPostActivity> community_MyPostActivityMembersInjector;

  private MembersInjector<CommunityContentActivity> communityContentActivityMembersInjector;

  private MembersInjector<CommunityCommentActivity> communityCommentActivityMembersInjector;

  private MembersInjector<CC_SearchActivity> cC_SearchActivityMembersInjector;

  // Handed as the first argument to every injector except the UpdatedService one, which is why
  // initialize assigns it first.
  private Provider<IPresenter> presenterProvider;

  private MembersInjector<Login_Register> loginRegisterMembersInjector;

  // Used by the Login_info, MineInfoActivity, PersonHomeActivity, MineFragment and AttrFragment
  // injectors.
  private Provider<UserService> userServiceProvider;

  private Provider<ProgressUtil> progressUtilProvider;

  private Provider<UploadManager> uploadManagerProvider;

  private MembersInjector<Login_info> loginInfoMembersInjector;

  // Shared by sixteen injectors, more than any other HTTP service provider here.
  private Provider<WorkService> workServiceProvider;

  // Twelve injectors take the event bus, from Mine_collectActivity through the wiki content
  // screen.
  private Provider<EventBus> eventBusProvider;

  private MembersInjector<Mine_collectActivity> mine_collectActivityMembersInjector;

  private MembersInjector<MineInfoActivity> mine_infoActivityMembersInjector;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  // The LoginFirstV2, LoginPageActivity and Login_Register injectors take the presenter and
  // nothing else.
  private MembersInjector<LoginFirstV2> loginFirstV2MembersInjector;

  private MembersInjector<LoginPageActivity> loginPageMembersInjector;

  private MembersInjector<DetailActivity> detailActivityMembersInjector;

  private MembersInjector<Mine_worksActivity> mine_worksActivityMembersInjector;

  private MembersInjector<UnpublishActivity> unpublishActivityMembersInjector;

  private MembersInjector<PublishActivity> publishActivityMembersInjector;

  private MembersInjector<PersonHomeActivity> personHomeActivityMembersInjector;

  private MembersInjector<AttrActivity> attrActivityMembersInjector;

  private MembersInjector<UpdatedActivity> updatedActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  // Its two consumers are the FirstActivity and UpdatedService injectors.
  private Provider<AppManager> appManagerProvider;

  private MembersInjector<FirstActivity> firstActivityMembersInjector;

  private MembersInjector<GameFragment> gameFragmentMembersInjector;

  private MembersInjector<WorksFragment> worksFragmentMembersInjector;

  // VideoFragment is the only fragment whose injector takes nothing but the presenter.
  private MembersInjector<VideoFragment> videoFragmentMembersInjector;

  private MembersInjector<ClassFragment> classFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<MineFragmentV2> mineFragmentV2MembersInjector;

  private MembersInjector<AttrFragment> attrFragmentMembersInjector;

  private MembersInjector<PublishFragment> publishFragmentMembersInjector;

  private MembersInjector<WorksHotFragment> worksHotFragmentMembersInjector;

  private MembersInjector<WorksLatestFragment> worksLatestFragmentMembersInjector;

  private MembersInjector<DiscoverFragmentV2> discoverFragmentV2MembersInjector;

  private MembersInjector<MyWorkOfAllFragment> myWorkOfAllFragmentMembersInjector;

  // BaseWorkFragment and RecycleViewBaseActivity have injectors of their own. Java chooses an
  // inject overload from the argument's compile-time type, so an object passed as one of these
  // base types gets only the fields these injectors cover.
  private MembersInjector<BaseWorkFragment> baseWorkFragmentMembersInjector;

  private MembersInjector<RecycleViewBaseActivity> recycleViewBaseActivityMembersInjector;

  // Private. Build through builder().initialize(...).build() so a missing component is caught
  // first.
  private DaggerViewInjector(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // presenterProvider comes first because nearly every injector below is created with it.
    // create() receives the field's current value, so a provider assigned after its injector would
    // be passed as null.
    this.presenterProvider =
        new PresenterProvider(builder.cmAppComponent);
    this.loginRegisterMembersInjector =
        LoginRegister_MembersInjector.create(presenterProvider);
    // The user, progress and upload providers must exist before the Login_info injector just
    // below.
    this.userServiceProvider =
        new UserServiceProvider(builder.cmAppComponent);
    this.progressUtilProvider =
        new ProgressUtilProvider(builder.cmAppComponent);
    this.uploadManagerProvider =
        new UploadManagerProvider(builder.cmAppComponent);
    // LoginInfo and MineInfoActivity are the only targets wired to both the progress and the
    // upload providers.
    this.loginInfoMembersInjector =
        LoginInfo_MembersInjector.create(
            presenterProvider,
            userServiceProvider,
            progressUtilProvider,
            uploadManagerProvider);
    // Work service and event bus are set up here, ahead of Mine_collectActivity, the first
    // injector that needs them.
    this.workServiceProvider =
        new WorkServiceProvider(builder.cmAppComponent);
    this.eventBusProvider =
        new EventBusProvider(builder.cmAppComponent);
    this.mine_collectActivityMembersInjector =
        MineCollectActivityMembersInjector.create(
            presenterProvider, workServiceProvider, eventBusProvider);
    // Takes the same four providers as Login_info, but passes them in a different order.
    this.mine_infoActivityMembersInjector =
        MineInfoActivityMembersInjector.create(
            presenterProvider, progressUtilProvider, uploadManagerProvider, userServiceProvider);
    this.searchActivityMembersInjector =
        SearchActivity_MembersInjector.create(presenterProvider, workServiceProvider);
    this.loginFirstV2MembersInjector =
        LoginFirstV2_MembersInjector.create(presenterProvider);
    this.loginPageMembersInjector =
        LoginPage_MembersInjector.create(presenterProvider);
    // ClickGuardProvider.getProvider() supplies this dependency from a static method rather than
    // from the component; it is called separately for DetailActivity, PersonHomeActivity and
    // AttrFragment.
    this.detailActivityMembersInjector =
        DetailActivity_MembersInjector.create(
            presenterProvider,
            ClickGuardProvider.getProvider(),
            workServiceProvider,
            eventBusProvider);
    this.mine_worksActivityMembersInjector =
        MineWorksActivityMembersInjector.create(presenterProvider);
    this.unpublishActivityMembersInjector =
        UnpublishActivity_MembersInjector.create(
            presenterProvider, workServiceProvider, eventBusProvider);
    this.publishActivityMembersInjector =
        PublishActivity_MembersInjector.create(
            presenterProvider, workServiceProvider, eventBusProvider);
    this.personHomeActivityMembersInjector =
        PersonHomeActivityMembersInjector.create(
            presenterProvider,
            workServiceProvider,
            userServiceProvider,
            ClickGuardProvider.getProvider());
    this.attrActivityMembersInjector =
        AttrActivity_MembersInjector.create(presenterProvider);
    this.updatedActivityMembersInjector =
        UpdatedActivity_MembersInjector.create(presenterProvider, eventBusProvider);
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(presenterProvider);
    // Assigned here, just before FirstActivity, the first of its two consumers.
    this.appManagerProvider =
        new AppManagerProvider(builder.cmAppComponent);
    this.firstActivityMembersInjector =
        FirstActivityMembersInjector.create(presenterProvider, appManagerProvider);
    this.gameFragmentMembersInjector =
        GameFragment_MembersInjector.create(presenterProvider, workServiceProvider);
    this.worksFragmentMembersInjector =
        WorksFragment_MembersInjector.create(presenterProvider, workServiceProvider);
    this.videoFragmentMembersInjector =
        VideoFragment_MembersInjector.create(presenterProvider);
    this.classFragmentMembersInjector =
        ClassFragment_MembersInjector.create(presenterProvider, workServiceProvider);
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(presenterProvider, eventBusProvider, userServiceProvider);
    this.mineFragmentV2MembersInjector =
        MineFragmentV2_MembersInjector.create(presenterProvider, eventBusProvider);
    this.attrFragmentMembersInjector =
        AttrFragment_MembersInjector.create(
            presenterProvider, userServiceProvider, ClickGuardProvider.getProvider());
    this.publishFragmentMembersInjector =
        PublishFragment_MembersInjector.create(
            presenterProvider, eventBusProvider, workServiceProvider);
    this.worksHotFragmentMembersInjector =
        WorksHotFragment_MembersInjector.create(presenterProvider, workServiceProvider);
    this.worksLatestFragmentMembersInjector =
        WorksLatestFragment_MembersInjector.create(presenterProvider, workServiceProvider);
    this.discoverFragmentV2MembersInjector =
        DiscoverFragmentV2_MembersInjector.create(presenterProvider, workServiceProvider);
    // MyWorkOfAllFragment receives two adapter factories, each from its own
    // MyWorkListAdapter_Factory.create() call; BaseWorkFragment below takes one.
    this.myWorkOfAllFragmentMembersInjector =
        MyWorkOfAllFragment_MembersInjector.create(
            presenterProvider, workServiceProvider, MyWorkListAdapter_Factory.create(),
            MyWorkListAdapter_Factory.create());
    this.baseWorkFragmentMembersInjector =
        BaseWorkFragment_MembersInjector.create(
            presenterProvider, workServiceProvider, MyWorkListAdapter_Factory.create());
    this.recycleViewBaseActivityMembersInjector =
        RecycleViewBaseActivity_MembersInjector.create(presenterProvider, workServiceProvider);
    this.updateServiceProvider =
        new UpdateServiceProvider(builder.cmAppComponent);
    // No presenter here: this injector gets only the bus, update service and app manager
    // providers, all three assigned above.
    this.updatedServiceMembersInjector =
        UpdatedService_MembersInjector.create(
            eventBusProvider, updateServiceProvider, appManagerProvider);
    // The praise provider also serves WikiCommentActivity further down, so it must stay above the
    // wiki group.
    this.communityServiceProvider =
        new CommunityServiceProvider(builder.cmAppComponent);
    this.praiseServiceProvider =
        new PraiseServiceProvider(builder.cmAppComponent);
    this.communityFragmentMembersInjector =
        CommunityFragment_MembersInjector.create(presenterProvider, communityServiceProvider);
    this.community_ForumMembersInjector =
        Community_Forum_MembersInjector.create(presenterProvider, communityServiceProvider);
    this.community_MyPostActivityMembersInjector =
        Community_MyPostActivity_MembersInjector.create(presenterProvider, communityServiceProvider);
    // The content and comment screens take both the community and praise services; the other
    // community targets take only the community service.
    this.communityContentActivityMembersInjector =
        CommunityContentActivity_MembersInjector.create(
            presenterProvider, communityServiceProvider, praiseServiceProvider);
    this.communityCommentActivityMembersInjector =
        CommunityCommentActivity_MembersInjector.create(
            presenterProvider, communityServiceProvider, praiseServiceProvider);
    this.cC_SearchActivityMembersInjector =
        CC_SearchActivity_MembersInjector.create(presenterProvider, communityServiceProvider);
    // The wiki service goes before the nine injectors that follow; the comics, novels and
    // Wiki_ContenActivity injectors also take the event bus, assigned much earlier.
    this.wikiServiceProvider =
        new WikiServiceProvider(builder.cmAppComponent);
    this.comicsFragmentMembersInjector =
        ComicsFragment_MembersInjector.create(presenterProvider, wikiServiceProvider, eventBusProvider);
    this.novelsFragmentMembersInjector =
        NovelsFragment_MembersInjector.create(presenterProvider, wikiServiceProvider, eventBusProvider);
    this.wiki_ContenActivityMembersInjector =
        Wiki_ContenActivity_MembersInjector.create(presenterProvider, wikiServiceProvider, eventBusProvider);
    this.wiki_FanficActivityMembersInjector =
        Wiki_FanficActivity_MembersInjector.create(presenterProvider, wikiServiceProvider);
    this.wiki_ComicActivityMembersInjector =
        Wiki_ComicActivity_MembersInjector.create(presenterProvider, wikiServiceProvider);
    this.wikiCommentActivityMembersInjector =
        WikiCommentActivity_MembersInjector.create(presenterProvider, wikiServiceProvider, praiseServiceProvider);
    this.novelSearchActivityMembersInjector =
        NovelSearchActivity_MembersInjector.create(presenterProvider, wikiServiceProvider);
    this.novelsRanksActivityMembersInjector =
        NovelsRanksActivity_MembersInjector.create(presenterProvider, wikiServiceProvider);
    this.wiki_SearchResultActivityMembersInjector =
        Wiki_SearchResultActivity_MembersInjector.create(presenterProvider, wikiServiceProvider);
    this.wikiListActvityMembersInjector =
        WikiListActvity_MembersInjector.create(presenterProvider, wikiServiceProvider);
  }

  // Each inject method forwards to the injector built for that exact type in initialize. Overloads
  // are resolved at compile time, so the caller's declared type decides which injector runs.
  @Override
  public void inject(Login_Register view) {
    loginRegisterMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Login_info view) {
    loginInfoMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Mine_collectActivity view) {
    mine_collectActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MineInfoActivity view) {
    mine_infoActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(SearchActivity view) {
    searchActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(LoginFirstV2 view) {
    loginFirstV2MembersInjector.injectMembers(view);
  }

  @Override
  public void inject(LoginPageActivity view) {
    loginPageMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(DetailActivity view) {
    detailActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Mine_worksActivity view) {
    mine_worksActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(UnpublishActivity view) {
    unpublishActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(PublishActivity view) {
    publishActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(PersonHomeActivity view) {
    personHomeActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(AttrActivity view) {
    attrActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(UpdatedActivity view) {
    updatedActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MainActivity view) {
    mainActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(FirstActivity view) {
    firstActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(GameFragment view) {
    gameFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(WorksFragment view) {
    worksFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(VideoFragment view) {
    videoFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(ClassFragment view) {
    classFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MineFragment view) {
    mineFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MineFragmentV2 view) {
    mineFragmentV2MembersInjector.injectMembers(view);
  }

  @Override
  public void inject(AttrFragment view) {
    attrFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(PublishFragment view) {
    publishFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(WorksHotFragment view) {
    worksHotFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(WorksLatestFragment view) {
    worksLatestFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(DiscoverFragmentV2 view) {
    discoverFragmentV2MembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MyWorkOfAllFragment view) {
    myWorkOfAllFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(BaseWorkFragment view) {
    baseWorkFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(RecycleViewBaseActivity view) {
    recycleViewBaseActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(UpdatedService view) {
    updatedServiceMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CommunityFragment view) {
    communityFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Community_Forum view) {
    community_ForumMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Community_MyPostActivity view) {
    community_MyPostActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CommunityContentActivity view) {
    communityContentActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CommunityCommentActivity view) {
    communityCommentActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(CC_SearchActivity view) {
    cC_SearchActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(ComicsFragment view) {
    comicsFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(NovelsFragment view) {
    novelsFragmentMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Wiki_ContenActivity view) {
    wiki_ContenActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Wiki_FanficActivity view) {
    wiki_FanficActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Wiki_ComicActivity view) {
    wiki_ComicActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(WikiCommentActivity view) {
    wikiCommentActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(NovelSearchActivity view) {
    novelSearchActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(NovelsRanksActivity view) {
    novelsRanksActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(Wiki_SearchResultActivity view) {
    wiki_SearchResultActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(WikiListActvity view) {
    wikiListActvityMembersInjector.injectMembers(view);
  }

  // Holds the single required input; there is no other setter.
  public static final class Builder {
    private CmAppComponent cmAppComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming CmAppComponent's canonical class name when
     * initialize(...) was never called.
     */
    public ViewInjector build() {
      if (cmAppComponent == null) {
        throw new IllegalStateException(CmAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewInjector(this);
    }

    /**
     * Only records the component and returns the builder for chaining; null throws
     * NullPointerException at once. The wiring itself runs in the outer initialize method when
     * build() constructs the injector.
     */
    public Builder initialize(CmAppComponent cmAppComponent) {
      this.cmAppComponent = Preconditions.checkNotNull(cmAppComponent);
      return this;
    }
  }

  // Each adapter below calls one CmAppComponent getter per get() and keeps nothing; a null result
  // becomes a NullPointerException carrying the message shown. With a DaggerCmAppComponent behind
  // it, service getters return that component's cached instances, so the screens share one service
  // object per type.
  private static class PresenterProvider implements Provider<IPresenter> {
    private final CmAppComponent cmAppComponent;

    PresenterProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public IPresenter get() {
      return Preconditions.checkNotNull(cmAppComponent.getPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserServiceProvider implements Provider<UserService> {
    private final CmAppComponent cmAppComponent;

    UserServiceProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public UserService get() {
      return Preconditions.checkNotNull(cmAppComponent.getUserService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // One adapter object serves all sixteen work-service injectors and holds no instance of its own.
  private static class WorkServiceProvider implements Provider<WorkService> {
    private final CmAppComponent cmAppComponent;

    WorkServiceProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public WorkService get() {
      return Preconditions.checkNotNull(cmAppComponent.getWorkService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CommunityServiceProvider implements Provider<CommunityService> {
    private final CmAppComponent cmAppComponent;

    CommunityServiceProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public CommunityService get() {
      return Preconditions.checkNotNull(cmAppComponent.getCommunityService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WikiServiceProvider implements Provider<WikiService> {
    private final CmAppComponent cmAppComponent;

    WikiServiceProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public WikiService get() {
      return Preconditions.checkNotNull(cmAppComponent.getWikiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PraiseServiceProvider implements Provider<PraiseService> {
    private final CmAppComponent cmAppComponent;

    PraiseServiceProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public PraiseService get() {
      return Preconditions.checkNotNull(cmAppComponent.getPraiseService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Goes through getAppManager(), which in DaggerCmAppComponent in turn asks the AppComponent, so
  // two adapter layers null-check the same value.
  private static class AppManagerProvider implements Provider<AppManager> {
    private final CmAppComponent cmAppComponent;

    AppManagerProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(cmAppComponent.getAppManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // This adapter does not cache, so the screens share one bus only if getEventBus() returns the
  // same object on each call.
  private static class EventBusProvider implements Provider<EventBus> {
    private final CmAppComponent cmAppComponent;

    EventBusProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(cmAppComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProgressUtilProvider implements Provider<ProgressUtil> {
    private final CmAppComponent cmAppComponent;

    ProgressUtilProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public ProgressUtil get() {
      return Preconditions.checkNotNull(cmAppComponent.getProgressUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Neither this adapter nor DaggerCmAppComponent caches the upload manager, so each get() reaches
  // the UploadModule factory.
  private static class UploadManagerProvider implements Provider<UploadManager> {
    private final CmAppComponent cmAppComponent;

    UploadManagerProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public UploadManager get() {
      return Preconditions.checkNotNull(cmAppComponent.getUploadManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UpdateServiceProvider implements Provider<UpdateService> {
    private final CmAppComponent cmAppComponent;

    UpdateServiceProvider(CmAppComponent cmAppComponent) {
      this.cmAppComponent = cmAppComponent;
    }

    @Override
    public UpdateService get() {
      return Preconditions.checkNotNull(cmAppComponent.getUpdateService(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
