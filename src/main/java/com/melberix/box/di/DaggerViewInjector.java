package com.melberix.box.di;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.ProgressUtil;
import com.melberix.box.fragments.AttrFragment;
import com.melberix.box.fragments.AttrFragment_MembersInjector;
//pending#11: import com.melberix.box.fragments.ClassFragment;
//pending#11: import com.melberix.box.fragments.ClassFragment_MembersInjector;
//pending#7: import com.melberix.box.fragments.GameFragment;
//pending#7: import com.melberix.box.fragments.GameFragment_MembersInjector;
import com.melberix.box.fragments.MineFragment;
import com.melberix.box.fragments.MineFragment_MembersInjector;
import com.melberix.box.fragments.MineFragmentV2;
import com.melberix.box.fragments.MineFragmentV2_MembersInjector;
//pending#7: import com.melberix.box.fragments.PublishFragment;
//pending#7: import com.melberix.box.fragments.PublishFragment_MembersInjector;
//pending#11: import com.melberix.box.fragments.VideoFragment;
//pending#11: import com.melberix.box.fragments.VideoFragment_MembersInjector;
//pending#7: import com.melberix.box.fragments.WorksFragment;
//pending#7: import com.melberix.box.fragments.WorksFragment_MembersInjector;
import com.melberix.box.http.UpdateService;
import com.melberix.box.http.UserService;
import com.melberix.box.http.WorkService;
import com.melberix.box.module.attr.AttrActivity;
import com.melberix.box.module.attr.AttrActivity_MembersInjector;
//pending#7: import com.melberix.box.module.discovery.SearchActivity;
//pending#7: import com.melberix.box.module.discovery.SearchActivity_MembersInjector;
//pending#6: import com.melberix.box.module.login.LoginFirstV2;
//pending#6: import com.melberix.box.module.login.LoginFirstV2_MembersInjector;
//pending#6: import com.melberix.box.module.login.LoginInfo;
//pending#6: import com.melberix.box.module.login.LoginInfo_MembersInjector;
//pending#6: import com.melberix.box.module.login.LoginPage;
//pending#6: import com.melberix.box.module.login.LoginPage_MembersInjector;
//pending#6: import com.melberix.box.module.login.LoginRegister;
//pending#6: import com.melberix.box.module.login.LoginRegister_MembersInjector;
import com.melberix.box.module.mine.Mine_collectActivity;
import com.melberix.box.module.mine.MineInfoActivity;
import com.melberix.box.module.mine.Mine_worksActivity;
import com.melberix.box.module.mine.MineCollectActivityMembersInjector;
import com.melberix.box.module.mine.MineInfoActivityMembersInjector;
import com.melberix.box.module.mine.MineWorksActivityMembersInjector;
import com.melberix.box.module.mine.PersonHomeActivity;
import com.melberix.box.module.mine.PersonHomeActivityMembersInjector;
//pending#15: import com.melberix.box.module.update.UpdatedActivity;
//pending#15: import com.melberix.box.module.update.UpdatedActivity_MembersInjector;
//pending#15: import com.melberix.box.module.update.UpdatedService;
//pending#15: import com.melberix.box.module.update.UpdatedService_MembersInjector;
//pending#4: import com.melberix.box.module.welcome.FirstActivity;
//pending#4: import com.melberix.box.module.welcome.FirstActivityMembersInjector;
import com.melberix.box.module.welcome.MainActivity;
import com.melberix.box.module.welcome.MainActivityMembersInjector;
//pending#7: import com.melberix.box.module.works.DetailActivity;
//pending#7: import com.melberix.box.module.works.DetailActivity_MembersInjector;
//pending#7: import com.melberix.box.module.works.PublishActivity;
//pending#7: import com.melberix.box.module.works.PublishActivity_MembersInjector;
//pending#7: import com.melberix.box.module.works.UnpublishActivity;
//pending#7: import com.melberix.box.module.works.UnpublishActivity_MembersInjector;
import com.melberix.box.utils.ClickGuardProvider;
import com.qiniu.android.storage.UploadManager;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

/**
 * Injects fields into activities, fragments and UpdatedService using a CmAppComponent. It holds no
 * instances of its own: every value comes from a CmAppComponent getter, so sharing and lifetime
 * follow that component. DaggerCmAppComponent, for example, caches the HTTP services but forwards
 * the presenter uncached from its parent.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerViewInjector implements ViewInjector {
  private Provider<UpdateService> updateServiceProvider;

//pending#15:   private MembersInjector<UpdatedService> updatedServiceMembersInjector;

  private Provider<IPresenter> presenterProvider;

//pending#6:   private MembersInjector<LoginRegister> loginRegisterMembersInjector;

  private Provider<UserService> userServiceProvider;

  private Provider<ProgressUtil> progressUtilProvider;

  private Provider<UploadManager> uploadManagerProvider;

//pending#6:   private MembersInjector<LoginInfo> loginInfoMembersInjector;

  private Provider<WorkService> workServiceProvider;

  private Provider<EventBus> eventBusProvider;

  private MembersInjector<Mine_collectActivity> mine_collectActivityMembersInjector;

  private MembersInjector<MineInfoActivity> mine_infoActivityMembersInjector;

//pending#7:   private MembersInjector<SearchActivity> searchActivityMembersInjector;

//pending#6:   private MembersInjector<LoginFirstV2> loginFirstV2MembersInjector;

//pending#6:   private MembersInjector<LoginPage> loginPageMembersInjector;

//pending#7:   private MembersInjector<DetailActivity> detailActivityMembersInjector;

  private MembersInjector<Mine_worksActivity> mine_worksActivityMembersInjector;

//pending#7:   private MembersInjector<UnpublishActivity> unpublishActivityMembersInjector;

//pending#7:   private MembersInjector<PublishActivity> publishActivityMembersInjector;

  private MembersInjector<PersonHomeActivity> personHomeActivityMembersInjector;

  private MembersInjector<AttrActivity> attrActivityMembersInjector;

//pending#15:   private MembersInjector<UpdatedActivity> updatedActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<AppManager> appManagerProvider;

//pending#4:   private MembersInjector<FirstActivity> firstActivityMembersInjector;

//pending#7:   private MembersInjector<GameFragment> gameFragmentMembersInjector;

//pending#7:   private MembersInjector<WorksFragment> worksFragmentMembersInjector;

//pending#11:   private MembersInjector<VideoFragment> videoFragmentMembersInjector;

//pending#11:   private MembersInjector<ClassFragment> classFragmentMembersInjector;

  private MembersInjector<MineFragment> mineFragmentMembersInjector;

  private MembersInjector<MineFragmentV2> mineFragmentV2MembersInjector;

  private MembersInjector<AttrFragment> attrFragmentMembersInjector;

//pending#7:   private MembersInjector<PublishFragment> publishFragmentMembersInjector;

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
    this.presenterProvider =
        new PresenterProvider(builder.cmAppComponent);
//pending#6:     this.loginRegisterMembersInjector =
//pending#6:         LoginRegister_MembersInjector.create(presenterProvider);
    this.userServiceProvider =
        new UserServiceProvider(builder.cmAppComponent);
    this.progressUtilProvider =
        new ProgressUtilProvider(builder.cmAppComponent);
    this.uploadManagerProvider =
        new UploadManagerProvider(builder.cmAppComponent);
    // LoginInfo and MineInfoActivity are the only targets wired to both the progress and the
    // upload providers.
//pending#6:     this.loginInfoMembersInjector =
//pending#6:         LoginInfo_MembersInjector.create(
//pending#6:             presenterProvider,
//pending#6:             userServiceProvider,
//pending#6:             progressUtilProvider,
//pending#6:             uploadManagerProvider);
    this.workServiceProvider =
        new WorkServiceProvider(builder.cmAppComponent);
    this.eventBusProvider =
        new EventBusProvider(builder.cmAppComponent);
    this.mine_collectActivityMembersInjector =
        MineCollectActivityMembersInjector.create(
            presenterProvider, workServiceProvider, eventBusProvider);
    this.mine_infoActivityMembersInjector =
        MineInfoActivityMembersInjector.create(
            presenterProvider, progressUtilProvider, uploadManagerProvider, userServiceProvider);
//pending#7:     this.searchActivityMembersInjector =
//pending#7:         SearchActivity_MembersInjector.create(presenterProvider, workServiceProvider);
//pending#6:     this.loginFirstV2MembersInjector =
//pending#6:         LoginFirstV2_MembersInjector.create(presenterProvider);
//pending#6:     this.loginPageMembersInjector =
//pending#6:         LoginPage_MembersInjector.create(presenterProvider);
    // ClickGuardProvider supplies its provider statically rather than through CmAppComponent. The
    // component passed to the builder has no say over it.
//pending#7:     this.detailActivityMembersInjector =
//pending#7:         DetailActivity_MembersInjector.create(
//pending#7:             presenterProvider,
//pending#7:             ClickGuardProvider.getProvider(),
//pending#7:             workServiceProvider,
//pending#7:             eventBusProvider);
    this.mine_worksActivityMembersInjector =
        MineWorksActivityMembersInjector.create(presenterProvider);
//pending#7:     this.unpublishActivityMembersInjector =
//pending#7:         UnpublishActivity_MembersInjector.create(
//pending#7:             presenterProvider, workServiceProvider, eventBusProvider);
//pending#7:     this.publishActivityMembersInjector =
//pending#7:         PublishActivity_MembersInjector.create(
//pending#7:             presenterProvider, workServiceProvider, eventBusProvider);
    this.personHomeActivityMembersInjector =
        PersonHomeActivityMembersInjector.create(
            presenterProvider,
            workServiceProvider,
            userServiceProvider,
            ClickGuardProvider.getProvider());
    this.attrActivityMembersInjector =
        AttrActivity_MembersInjector.create(presenterProvider);
//pending#15:     this.updatedActivityMembersInjector =
//pending#15:         UpdatedActivity_MembersInjector.create(presenterProvider, eventBusProvider);
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(presenterProvider);
    // Assigned only here, just before its first user. FirstActivity and UpdatedService are the
    // only targets given AppManager.
    this.appManagerProvider =
        new AppManagerProvider(builder.cmAppComponent);
//pending#4:     this.firstActivityMembersInjector =
//pending#4:         FirstActivityMembersInjector.create(presenterProvider, appManagerProvider);
//pending#7:     this.gameFragmentMembersInjector =
//pending#7:         GameFragment_MembersInjector.create(presenterProvider, workServiceProvider);
//pending#7:     this.worksFragmentMembersInjector =
//pending#7:         WorksFragment_MembersInjector.create(presenterProvider, workServiceProvider);
//pending#11:     this.videoFragmentMembersInjector =
//pending#11:         VideoFragment_MembersInjector.create(presenterProvider);
//pending#11:     this.classFragmentMembersInjector =
//pending#11:         ClassFragment_MembersInjector.create(presenterProvider, workServiceProvider);
    this.mineFragmentMembersInjector =
        MineFragment_MembersInjector.create(presenterProvider, eventBusProvider, userServiceProvider);
    this.mineFragmentV2MembersInjector =
        MineFragmentV2_MembersInjector.create(presenterProvider, eventBusProvider);
    this.attrFragmentMembersInjector =
        AttrFragment_MembersInjector.create(
            presenterProvider, userServiceProvider, ClickGuardProvider.getProvider());
//pending#7:     this.publishFragmentMembersInjector =
//pending#7:         PublishFragment_MembersInjector.create(
//pending#7:             presenterProvider, eventBusProvider, workServiceProvider);
    // Assigned last because only UpdatedService uses it. eventBusProvider and appManagerProvider,
    // its other inputs, are already set above.
    this.updateServiceProvider =
        new UpdateServiceProvider(builder.cmAppComponent);
//pending#15:     this.updatedServiceMembersInjector =
//pending#15:         UpdatedService_MembersInjector.create(
//pending#15:             eventBusProvider, updateServiceProvider, appManagerProvider);
  }

  // Building this class fetches nothing. Values are requested from CmAppComponent only when a
  // provider adapter's get() is called, so a null from the component shows up as a
  // NullPointerException at that point, not at build().
//pending#6:   @Override
//pending#6:   public void inject(LoginRegister view) {
//pending#6:     loginRegisterMembersInjector.injectMembers(view);
//pending#6:   }

//pending#6:   @Override
//pending#6:   public void inject(LoginInfo view) {
//pending#6:     loginInfoMembersInjector.injectMembers(view);
//pending#6:   }

  @Override
  public void inject(Mine_collectActivity view) {
    mine_collectActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(MineInfoActivity view) {
    mine_infoActivityMembersInjector.injectMembers(view);
  }

//pending#7:   @Override
//pending#7:   public void inject(SearchActivity view) {
//pending#7:     searchActivityMembersInjector.injectMembers(view);
//pending#7:   }

//pending#6:   @Override
//pending#6:   public void inject(LoginFirstV2 view) {
//pending#6:     loginFirstV2MembersInjector.injectMembers(view);
//pending#6:   }

//pending#6:   @Override
//pending#6:   public void inject(LoginPage view) {
//pending#6:     loginPageMembersInjector.injectMembers(view);
//pending#6:   }

//pending#7:   @Override
//pending#7:   public void inject(DetailActivity view) {
//pending#7:     detailActivityMembersInjector.injectMembers(view);
//pending#7:   }

  @Override
  public void inject(Mine_worksActivity view) {
    mine_worksActivityMembersInjector.injectMembers(view);
  }

//pending#7:   @Override
//pending#7:   public void inject(UnpublishActivity view) {
//pending#7:     unpublishActivityMembersInjector.injectMembers(view);
//pending#7:   }

//pending#7:   @Override
//pending#7:   public void inject(PublishActivity view) {
//pending#7:     publishActivityMembersInjector.injectMembers(view);
//pending#7:   }

  @Override
  public void inject(PersonHomeActivity view) {
    personHomeActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(AttrActivity view) {
    attrActivityMembersInjector.injectMembers(view);
  }

//pending#15:   @Override
//pending#15:   public void inject(UpdatedActivity view) {
//pending#15:     updatedActivityMembersInjector.injectMembers(view);
//pending#15:   }

  @Override
  public void inject(MainActivity view) {
    mainActivityMembersInjector.injectMembers(view);
  }

//pending#4:   @Override
//pending#4:   public void inject(FirstActivity view) {
//pending#4:     firstActivityMembersInjector.injectMembers(view);
//pending#4:   }

//pending#7:   @Override
//pending#7:   public void inject(GameFragment view) {
//pending#7:     gameFragmentMembersInjector.injectMembers(view);
//pending#7:   }

//pending#7:   @Override
//pending#7:   public void inject(WorksFragment view) {
//pending#7:     worksFragmentMembersInjector.injectMembers(view);
//pending#7:   }

//pending#11:   @Override
//pending#11:   public void inject(VideoFragment view) {
//pending#11:     videoFragmentMembersInjector.injectMembers(view);
//pending#11:   }

//pending#11:   @Override
//pending#11:   public void inject(ClassFragment view) {
//pending#11:     classFragmentMembersInjector.injectMembers(view);
//pending#11:   }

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

//pending#7:   @Override
//pending#7:   public void inject(PublishFragment view) {
//pending#7:     publishFragmentMembersInjector.injectMembers(view);
//pending#7:   }

  // UpdatedService receives EventBus, UpdateService and AppManager, but no IPresenter.
//pending#15:   @Override
//pending#15:   public void inject(UpdatedService view) {
//pending#15:     updatedServiceMembersInjector.injectMembers(view);
//pending#15:   }

  public static final class Builder {
    private CmAppComponent cmAppComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if cmAppComponent was never set. There are no modules here
     * to fall back to defaults.
     */
    public ViewInjector build() {
      if (cmAppComponent == null) {
        throw new IllegalStateException(CmAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerViewInjector(this);
    }

    /**
     * Null is rejected here with NullPointerException. Calling this twice keeps the last component
     * given.
     */
    public Builder initialize(CmAppComponent cmAppComponent) {
      this.cmAppComponent = Preconditions.checkNotNull(cmAppComponent);
      return this;
    }
  }

  // Adapter over one CmAppComponent getter. get() asks the component on every call, caches
  // nothing, and converts a null return into a NullPointerException with the message below. The
  // other adapters in this class work the same way.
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

  // Passes through whatever getUploadManager returns. The only check made on the value is for
  // null.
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
