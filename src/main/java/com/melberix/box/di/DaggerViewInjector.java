package com.melberix.box.di;

import com.melberix.android.common.arms.lifecycle.AppManager;
import com.melberix.android.common.arms.mvp.IPresenter;
import com.melberix.android.common.utils.ProgressUtil;
//pending#8: import com.melberix.box.fragments.AttrFragment;
//pending#8: import com.melberix.box.fragments.AttrFragment_MembersInjector;
//pending#11: import com.melberix.box.fragments.ClassFragment;
//pending#11: import com.melberix.box.fragments.ClassFragment_MembersInjector;
//pending#7: import com.melberix.box.fragments.GameFragment;
//pending#7: import com.melberix.box.fragments.GameFragment_MembersInjector;
//pending#8: import com.melberix.box.fragments.MineFragment;
//pending#8: import com.melberix.box.fragments.MineFragment_MembersInjector;
//pending#7: import com.melberix.box.fragments.PublishFragment;
//pending#7: import com.melberix.box.fragments.PublishFragment_MembersInjector;
//pending#11: import com.melberix.box.fragments.VideoFragment;
//pending#11: import com.melberix.box.fragments.VideoFragment_MembersInjector;
//pending#7: import com.melberix.box.fragments.WorksFragment;
//pending#7: import com.melberix.box.fragments.WorksFragment_MembersInjector;
import com.melberix.box.http.UpdateService;
import com.melberix.box.http.UserService;
import com.melberix.box.http.WorkService;
//pending#8: import com.melberix.box.module.attr.AttrActivity;
//pending#8: import com.melberix.box.module.attr.AttrActivity_MembersInjector;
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
//pending#8: import com.melberix.box.module.mine.Mine_collectActivity;
//pending#8: import com.melberix.box.module.mine.Mine_infoActivity;
//pending#8: import com.melberix.box.module.mine.Mine_worksActivity;
//pending#8: import com.melberix.box.module.mine.MineCollectActivityMembersInjector;
//pending#8: import com.melberix.box.module.mine.MineInfoActivityMembersInjector;
//pending#8: import com.melberix.box.module.mine.MineWorksActivityMembersInjector;
//pending#8: import com.melberix.box.module.mine.PersonHomeActivity;
//pending#8: import com.melberix.box.module.mine.PersonHomeActivityMembersInjector;
//pending#15: import com.melberix.box.module.update.UpdatedActivity;
//pending#15: import com.melberix.box.module.update.UpdatedActivity_MembersInjector;
//pending#15: import com.melberix.box.module.update.UpdatedService;
//pending#15: import com.melberix.box.module.update.UpdatedService_MembersInjector;
import com.melberix.box.module.welcome.FirstActivity;
import com.melberix.box.module.welcome.FirstActivityMembersInjector;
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

//pending#8:   private MembersInjector<Mine_collectActivity> mine_collectActivityMembersInjector;

//pending#8:   private MembersInjector<Mine_infoActivity> mine_infoActivityMembersInjector;

//pending#7:   private MembersInjector<SearchActivity> searchActivityMembersInjector;

//pending#6:   private MembersInjector<LoginFirstV2> loginFirstV2MembersInjector;

//pending#6:   private MembersInjector<LoginPage> loginPageMembersInjector;

//pending#7:   private MembersInjector<DetailActivity> detailActivityMembersInjector;

//pending#8:   private MembersInjector<Mine_worksActivity> mine_worksActivityMembersInjector;

//pending#7:   private MembersInjector<UnpublishActivity> unpublishActivityMembersInjector;

//pending#7:   private MembersInjector<PublishActivity> publishActivityMembersInjector;

//pending#8:   private MembersInjector<PersonHomeActivity> personHomeActivityMembersInjector;

//pending#8:   private MembersInjector<AttrActivity> attrActivityMembersInjector;

//pending#15:   private MembersInjector<UpdatedActivity> updatedActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<AppManager> appManagerProvider;

  private MembersInjector<FirstActivity> firstActivityMembersInjector;

//pending#7:   private MembersInjector<GameFragment> gameFragmentMembersInjector;

//pending#7:   private MembersInjector<WorksFragment> worksFragmentMembersInjector;

//pending#11:   private MembersInjector<VideoFragment> videoFragmentMembersInjector;

//pending#11:   private MembersInjector<ClassFragment> classFragmentMembersInjector;

//pending#8:   private MembersInjector<MineFragment> mineFragmentMembersInjector;

//pending#8:   private MembersInjector<AttrFragment> attrFragmentMembersInjector;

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
    // LoginInfo and Mine_infoActivity are the only targets wired to both the progress and the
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
//pending#8:     this.mine_collectActivityMembersInjector =
//pending#8:         MineCollectActivityMembersInjector.create(
//pending#8:             presenterProvider, workServiceProvider, eventBusProvider);
//pending#8:     this.mine_infoActivityMembersInjector =
//pending#8:         MineInfoActivityMembersInjector.create(
//pending#8:             presenterProvider, progressUtilProvider, uploadManagerProvider, userServiceProvider);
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
//pending#8:     this.mine_worksActivityMembersInjector =
//pending#8:         MineWorksActivityMembersInjector.create(presenterProvider);
//pending#7:     this.unpublishActivityMembersInjector =
//pending#7:         UnpublishActivity_MembersInjector.create(
//pending#7:             presenterProvider, workServiceProvider, eventBusProvider);
//pending#7:     this.publishActivityMembersInjector =
//pending#7:         PublishActivity_MembersInjector.create(
//pending#7:             presenterProvider, workServiceProvider, eventBusProvider);
//pending#8:     this.personHomeActivityMembersInjector =
//pending#8:         PersonHomeActivityMembersInjector.create(
//pending#8:             presenterProvider,
//pending#8:             workServiceProvider,
//pending#8:             userServiceProvider,
//pending#8:             ClickGuardProvider.getProvider());
//pending#8:     this.attrActivityMembersInjector =
//pending#8:         AttrActivity_MembersInjector.create(presenterProvider);
//pending#15:     this.updatedActivityMembersInjector =
//pending#15:         UpdatedActivity_MembersInjector.create(presenterProvider, eventBusProvider);
    this.mainActivityMembersInjector =
        MainActivityMembersInjector.create(presenterProvider);
    // Assigned only here, just before its first user. FirstActivity and UpdatedService are the
    // only targets given AppManager.
    this.appManagerProvider =
        new AppManagerProvider(builder.cmAppComponent);
    this.firstActivityMembersInjector =
        FirstActivityMembersInjector.create(presenterProvider, appManagerProvider);
//pending#7:     this.gameFragmentMembersInjector =
//pending#7:         GameFragment_MembersInjector.create(presenterProvider, workServiceProvider);
//pending#7:     this.worksFragmentMembersInjector =
//pending#7:         WorksFragment_MembersInjector.create(presenterProvider, workServiceProvider);
//pending#11:     this.videoFragmentMembersInjector =
//pending#11:         VideoFragment_MembersInjector.create(presenterProvider);
//pending#11:     this.classFragmentMembersInjector =
//pending#11:         ClassFragment_MembersInjector.create(presenterProvider, workServiceProvider);
//pending#8:     this.mineFragmentMembersInjector =
//pending#8:         MineFragment_MembersInjector.create(presenterProvider, eventBusProvider, userServiceProvider);
//pending#8:     this.attrFragmentMembersInjector =
//pending#8:         AttrFragment_MembersInjector.create(
//pending#8:             presenterProvider, userServiceProvider, ClickGuardProvider.getProvider());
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

//pending#8:   @Override
//pending#8:   public void inject(Mine_collectActivity view) {
//pending#8:     mine_collectActivityMembersInjector.injectMembers(view);
//pending#8:   }

//pending#8:   @Override
//pending#8:   public void inject(Mine_infoActivity view) {
//pending#8:     mine_infoActivityMembersInjector.injectMembers(view);
//pending#8:   }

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

//pending#8:   @Override
//pending#8:   public void inject(Mine_worksActivity view) {
//pending#8:     mine_worksActivityMembersInjector.injectMembers(view);
//pending#8:   }

//pending#7:   @Override
//pending#7:   public void inject(UnpublishActivity view) {
//pending#7:     unpublishActivityMembersInjector.injectMembers(view);
//pending#7:   }

//pending#7:   @Override
//pending#7:   public void inject(PublishActivity view) {
//pending#7:     publishActivityMembersInjector.injectMembers(view);
//pending#7:   }

//pending#8:   @Override
//pending#8:   public void inject(PersonHomeActivity view) {
//pending#8:     personHomeActivityMembersInjector.injectMembers(view);
//pending#8:   }

//pending#8:   @Override
//pending#8:   public void inject(AttrActivity view) {
//pending#8:     attrActivityMembersInjector.injectMembers(view);
//pending#8:   }

//pending#15:   @Override
//pending#15:   public void inject(UpdatedActivity view) {
//pending#15:     updatedActivityMembersInjector.injectMembers(view);
//pending#15:   }

  @Override
  public void inject(MainActivity view) {
    mainActivityMembersInjector.injectMembers(view);
  }

  @Override
  public void inject(FirstActivity view) {
    firstActivityMembersInjector.injectMembers(view);
  }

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

//pending#8:   @Override
//pending#8:   public void inject(MineFragment view) {
//pending#8:     mineFragmentMembersInjector.injectMembers(view);
//pending#8:   }

//pending#8:   @Override
//pending#8:   public void inject(AttrFragment view) {
//pending#8:     attrFragmentMembersInjector.injectMembers(view);
//pending#8:   }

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
