/*
 * Holds typed references to the views of the activity_main layout, so callers can use them without
 * looking up ids themselves. The inflate overloads turn the layout resource into a view tree and
 * hand its root to bind. bind searches for each required id under that root, one after another. It
 * then either passes every found view to the private constructor, or stops at the first id that is
 * absent and throws an exception naming it. Once built, an instance exposes only final fields and
 * getRoot, and it changes nothing in the view tree it points into.
 */
package com.rensatro.rvcmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rensatro.rvcmobile.BlockLevelView;
import com.rensatro.rvcmobile.PillSwitch;
import com.rensatro.rvcmobile.R;
import com.rensatro.rvcmobile.SoundWaveButton;

/**
 * Implements the ViewBinding contract, whose required method is getRoot. The class is final and
 * its only constructor is private, so the static inflate and bind methods are the only ways to get
 * an instance. Each instance refers to exactly one view tree.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. It is the same object that was handed to bind,
   * narrowed to FrameLayout there, so the cast in bind is what fixes this field's type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field follows one rule: it holds the view found under the R.id entry spelled like
   * the field. Its NonNull promise holds because bind never calls the constructor while any lookup
   * came back null. The fields are final, so if code later removes a view from the tree and
   * inflates a replacement, the field still points at the old, detached object.
   */
  @NonNull
  public final LinearLayout addVoiceButton;

  @NonNull
  public final TextView autoPlayLabel;

  /**
   * Typed as the project's own PillSwitch class, so the lookup in bind succeeds only when the
   * layout places that class, or a subclass of it, under this id. A different widget class there
   * makes the assignment in bind throw ClassCastException rather than take the missing-view path.
   */
  @NonNull
  public final PillSwitch autoPlaySwitch;

  @NonNull
  public final LinearLayout autoPlayToggle;

  /**
   * Containers typed LinearLayout, such as bottomNav, categoryBar and composerPanel, give callers
   * the usual addView and orientation methods. The binding adds no children to any of them, so
   * their contents start exactly as the layout declares.
   */
  @NonNull
  public final LinearLayout bottomNav;

  @NonNull
  public final LinearLayout categoryBar;

  /**
   * Declared as TextView, unlike loginButton, which is a Button. Callers therefore get only
   * TextView methods through this field. Click listeners still work, because every View accepts
   * one.
   */
  @NonNull
  public final TextView clearTextButton;

  @NonNull
  public final TextView cloudTab;

  @NonNull
  public final TextView commonTab;

  @NonNull
  public final LinearLayout composerPanel;

  @NonNull
  public final TextView currentVoiceInputLabel;

  @NonNull
  public final LinearLayout currentVoiceRow;

  @NonNull
  public final ImageView defaultVoiceAvatar;

  @NonNull
  public final FrameLayout defaultVoiceButton;

  @NonNull
  public final TextView defaultVoiceName;

  @NonNull
  public final ImageView defaultVoicePlayButton;

  @NonNull
  public final LinearLayout favoriteList;

  /**
   * HorizontalScrollView accepts only one direct child, and adding a second one at run time throws
   * IllegalStateException. Views added later belong inside that child, not on the scroll view
   * itself. favoriteList is a separate field and is not reached through this one.
   */
  @NonNull
  public final HorizontalScrollView favoriteScroll;

  /**
   * generateButton, pushToTalkButton and realtimeVcButton share the SoundWaveButton type, so the
   * compiler cannot tell them apart in the constructor's parameter list. See the note on argument
   * order at the constructor.
   */
  @NonNull
  public final SoundWaveButton generateButton;

  @NonNull
  public final TextView generateStatus;

  /**
   * The fields ending in Page are declared with several types (LinearLayout, FrameLayout,
   * ScrollView, SwipeRefreshLayout). Code that handles them together can rely only on what View
   * offers, such as setVisibility.
   */
  @NonNull
  public final LinearLayout homePage;

  @NonNull
  public final FrameLayout libraryPage;

  @NonNull
  public final ScrollView libraryScroll;

  /**
   * loginAccountInput and loginPasswordInput are both EditText. The binding reads no text from
   * them and sets no input type, so any masking or input filtering comes only from the layout or
   * from callers.
   */
  @NonNull
  public final EditText loginAccountInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginPasswordInput;

  @NonNull
  public final ImageButton loginQqButton;

  @NonNull
  public final TextView loginRegisterButton;

  @NonNull
  public final ScrollView loginScreen;

  @NonNull
  public final TextView loginStatus;

  @NonNull
  public final ImageButton loginWechatButton;

  @NonNull
  public final LinearLayout mainShell;

  /**
   * monitorLevelBar and outputLevelBar are both BlockLevelView, each next to a TextView field with
   * a matching prefix. The binding only stores them, and nothing here keeps a bar and its text in
   * step.
   */
  @NonNull
  public final BlockLevelView monitorLevelBar;

  @NonNull
  public final TextView monitorLevelText;

  @NonNull
  public final TextView openLibraryButton;

  @NonNull
  public final BlockLevelView outputLevelBar;

  @NonNull
  public final TextView outputLevelText;

  @NonNull
  public final TextView pointsLabel;

  @NonNull
  public final LinearLayout profileAccountFields;

  @NonNull
  public final TextView profileAccountState;

  @NonNull
  public final ImageView profileAvatar;

  @NonNull
  public final TextView profileDetailsTab;

  @NonNull
  public final TextView profileLoginState;

  @NonNull
  public final LinearLayout profileMembershipFields;

  /**
   * profilePage is a SwipeRefreshLayout, which reports the pull gesture to a refresh listener and
   * shows its indicator until setRefreshing(false) is called. The binding registers no listener,
   * so attaching one and clearing the refreshing state are both left to callers.
   */
  @NonNull
  public final SwipeRefreshLayout profilePage;

  @NonNull
  public final TextView profilePurchasesTab;

  @NonNull
  public final ScrollView profileScrollView;

  @NonNull
  public final LinearLayout profileShippingFields;

  @NonNull
  public final TextView profileSwitchAccount;

  @NonNull
  public final TextView profileTab;

  @NonNull
  public final TextView profileWorksTab;

  @NonNull
  public final TextView purchasesDetailsTab;

  @NonNull
  public final TextView purchasesEmptyText;

  @NonNull
  public final LinearLayout purchasesList;

  /**
   * purchasesPage is a ScrollView, as are worksPage, libraryScroll, templateScroll, loginScreen
   * and profileScrollView. ScrollView also allows only one direct child, so views added at run
   * time belong inside that child.
   */
  @NonNull
  public final ScrollView purchasesPage;

  @NonNull
  public final TextView purchasesPurchasesTab;

  @NonNull
  public final TextView purchasesWorksTab;

  @NonNull
  public final SoundWaveButton pushToTalkButton;

  @NonNull
  public final LinearLayout realtimeLevelRow;

  /**
   * realtimeLogView is a plain TextView. The binding sets no text, scrolling movement or length
   * limit on it, so any content that grows over time is handled by callers.
   */
  @NonNull
  public final TextView realtimeLogView;

  @NonNull
  public final TextView realtimeModeHint;

  @NonNull
  public final PillSwitch realtimeMonitorSwitch;

  @NonNull
  public final LinearLayout realtimeMonitorToggle;

  @NonNull
  public final TextView realtimeRemainingText;

  @NonNull
  public final TextView realtimeStatusHint;

  @NonNull
  public final LinearLayout realtimeStatusPanel;

  @NonNull
  public final TextView realtimeStatusText;

  @NonNull
  public final TextView realtimeTimeStatsText;

  @NonNull
  public final TextView realtimeTotalTimeText;

  @NonNull
  public final LinearLayout realtimeUsageCard;

  @NonNull
  public final TextView realtimeUsageText;

  @NonNull
  public final SoundWaveButton realtimeVcButton;

  @NonNull
  public final LinearLayout realtimeVoiceRow;

  @NonNull
  public final HorizontalScrollView realtimeVoiceScroll;

  /**
   * The recentVoice fields are separate references for each suffix, including
   * recentVoicePlayButton with no numeric suffix next to recentVoicePlayButton3. Code that treats
   * them as a group must list each field itself, since the binding offers no array or collection
   * of them.
   */
  @NonNull
  public final ImageView recentVoiceAvatar2;

  @NonNull
  public final ImageView recentVoiceAvatar3;

  @NonNull
  public final FrameLayout recentVoiceButton2;

  @NonNull
  public final FrameLayout recentVoiceButton3;

  @NonNull
  public final TextView recentVoiceName2;

  @NonNull
  public final TextView recentVoiceName3;

  @NonNull
  public final ImageView recentVoicePlayButton;

  @NonNull
  public final ImageView recentVoicePlayButton3;

  @NonNull
  public final LinearLayout rechargePage;

  @NonNull
  public final LinearLayout shopLoadingOverlay;

  /**
   * The binding does not change the visibility of shopLoadingSpinner or shopLoadingOverlay, so
   * both start in whatever state the layout declares until callers change it.
   */
  @NonNull
  public final ProgressBar shopLoadingSpinner;

  @NonNull
  public final FrameLayout shopPage;

  @NonNull
  public final SwipeRefreshLayout shopSwipeRefresh;

  @NonNull
  public final TextView shopTab;

  /**
   * shopWebView is stored as found. The binding loads no page and changes no WebView settings, so
   * configuration and loading stay with callers. The WebView is reachable for as long as this
   * binding is.
   */
  @NonNull
  public final WebView shopWebView;

  /**
   * The splash fields are only TextView, ImageView and LinearLayout references. The binding
   * schedules nothing, so showing or hiding splashScreen is up to callers.
   */
  @NonNull
  public final TextView splashCopyright;

  @NonNull
  public final TextView splashExample;

  @NonNull
  public final ImageView splashMascot;

  @NonNull
  public final LinearLayout splashScreen;

  /**
   * synthesisCountdown and its two TextView fields are bound as found. No timer exists in this
   * class, so any countdown text is written by callers.
   */
  @NonNull
  public final LinearLayout synthesisCountdown;

  @NonNull
  public final TextView synthesisCountdownHint;

  @NonNull
  public final TextView synthesisCountdownText;

  @NonNull
  public final LinearLayout templateCategoryBar;

  /**
   * templateCategorySpacer and voiceCategorySpacer are Space views. A Space draws nothing and only
   * takes up layout room, so the changes that matter for them are to size or visibility.
   */
  @NonNull
  public final Space templateCategorySpacer;

  @NonNull
  public final LinearLayout templateList;

  @NonNull
  public final FrameLayout templatePage;

  @NonNull
  public final ScrollView templateScroll;

  @NonNull
  public final EditText templateSearchInput;

  @NonNull
  public final TextView templateTab;

  /**
   * textInput, templateSearchInput and voiceSearchInput are EditText fields with no listeners
   * attached here. Text watchers and input limits come from the layout or from callers.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final TextView textStatsHeader;

  /**
   * ttsInputSeparator is the only field typed as plain View, so its lookup accepts any widget
   * class under that id and places no type demand on the layout.
   */
  @NonNull
  public final View ttsInputSeparator;

  @NonNull
  public final TextView ttsModeHint;

  @NonNull
  public final LinearLayout ttsToolbar;

  @NonNull
  public final LinearLayout ttsTopActions;

  @NonNull
  public final Space voiceCategorySpacer;

  @NonNull
  public final FrameLayout voiceHeader;

  @NonNull
  public final LinearLayout voiceList;

  @NonNull
  public final EditText voiceSearchInput;

  @NonNull
  public final TextView voiceSettingsButton;

  @NonNull
  public final LinearLayout voiceToolsRow;

  @NonNull
  public final TextView worksDetailsTab;

  @NonNull
  public final LinearLayout worksEmptyCard;

  @NonNull
  public final LinearLayout worksList;

  @NonNull
  public final ScrollView worksPage;

  @NonNull
  public final TextView worksPurchasesTab;

  /**
   * worksWorksTab, like the other fields ending in WorksTab, PurchasesTab or DetailsTab, is a
   * distinct TextView for each page even where names repeat. Each is found separately, so the
   * binding does not copy state shown on one of them to the others.
   */
  @NonNull
  public final TextView worksWorksTab;

  /**
   * Takes rootView and then one argument per field, in the same order as the field declarations,
   * and only bind calls it. Many parameters share a type, such as TextView or LinearLayout.
   * Swapping two of them in the call in bind would still compile but would silently bind each
   * field to the other's view. Keep the parameter list, the assignments and the call in bind in
   * the same order when adding or removing a view.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addVoiceButton,
      @NonNull TextView autoPlayLabel, @NonNull PillSwitch autoPlaySwitch,
      @NonNull LinearLayout autoPlayToggle, @NonNull LinearLayout bottomNav,
      @NonNull LinearLayout categoryBar, @NonNull TextView clearTextButton,
      @NonNull TextView cloudTab, @NonNull TextView commonTab, @NonNull LinearLayout composerPanel,
      @NonNull TextView currentVoiceInputLabel, @NonNull LinearLayout currentVoiceRow,
      @NonNull ImageView defaultVoiceAvatar, @NonNull FrameLayout defaultVoiceButton,
      @NonNull TextView defaultVoiceName, @NonNull ImageView defaultVoicePlayButton,
      @NonNull LinearLayout favoriteList, @NonNull HorizontalScrollView favoriteScroll,
      @NonNull SoundWaveButton generateButton, @NonNull TextView generateStatus,
      @NonNull LinearLayout homePage, @NonNull FrameLayout libraryPage,
      @NonNull ScrollView libraryScroll, @NonNull EditText loginAccountInput,
      @NonNull Button loginButton, @NonNull EditText loginPasswordInput,
      @NonNull ImageButton loginQqButton, @NonNull TextView loginRegisterButton,
      @NonNull ScrollView loginScreen, @NonNull TextView loginStatus,
      @NonNull ImageButton loginWechatButton, @NonNull LinearLayout mainShell,
      @NonNull BlockLevelView monitorLevelBar, @NonNull TextView monitorLevelText,
      @NonNull TextView openLibraryButton, @NonNull BlockLevelView outputLevelBar,
      @NonNull TextView outputLevelText, @NonNull TextView pointsLabel,
      @NonNull LinearLayout profileAccountFields, @NonNull TextView profileAccountState,
      @NonNull ImageView profileAvatar, @NonNull TextView profileDetailsTab,
      @NonNull TextView profileLoginState, @NonNull LinearLayout profileMembershipFields,
      @NonNull SwipeRefreshLayout profilePage, @NonNull TextView profilePurchasesTab,
      @NonNull ScrollView profileScrollView, @NonNull LinearLayout profileShippingFields,
      @NonNull TextView profileSwitchAccount, @NonNull TextView profileTab,
      @NonNull TextView profileWorksTab, @NonNull TextView purchasesDetailsTab,
      @NonNull TextView purchasesEmptyText, @NonNull LinearLayout purchasesList,
      @NonNull ScrollView purchasesPage, @NonNull TextView purchasesPurchasesTab,
      @NonNull TextView purchasesWorksTab, @NonNull SoundWaveButton pushToTalkButton,
      @NonNull LinearLayout realtimeLevelRow, @NonNull TextView realtimeLogView,
      @NonNull TextView realtimeModeHint, @NonNull PillSwitch realtimeMonitorSwitch,
      @NonNull LinearLayout realtimeMonitorToggle, @NonNull TextView realtimeRemainingText,
      @NonNull TextView realtimeStatusHint, @NonNull LinearLayout realtimeStatusPanel,
      @NonNull TextView realtimeStatusText, @NonNull TextView realtimeTimeStatsText,
      @NonNull TextView realtimeTotalTimeText, @NonNull LinearLayout realtimeUsageCard,
      @NonNull TextView realtimeUsageText, @NonNull SoundWaveButton realtimeVcButton,
      @NonNull LinearLayout realtimeVoiceRow, @NonNull HorizontalScrollView realtimeVoiceScroll,
      @NonNull ImageView recentVoiceAvatar2, @NonNull ImageView recentVoiceAvatar3,
      @NonNull FrameLayout recentVoiceButton2, @NonNull FrameLayout recentVoiceButton3,
      @NonNull TextView recentVoiceName2, @NonNull TextView recentVoiceName3,
      @NonNull ImageView recentVoicePlayButton, @NonNull ImageView recentVoicePlayButton3,
      @NonNull LinearLayout rechargePage, @NonNull LinearLayout shopLoadingOverlay,
      @NonNull ProgressBar shopLoadingSpinner, @NonNull FrameLayout shopPage,
      @NonNull SwipeRefreshLayout shopSwipeRefresh, @NonNull TextView shopTab,
      @NonNull WebView shopWebView, @NonNull TextView splashCopyright,
      @NonNull TextView splashExample, @NonNull ImageView splashMascot,
      @NonNull LinearLayout splashScreen, @NonNull LinearLayout synthesisCountdown,
      @NonNull TextView synthesisCountdownHint, @NonNull TextView synthesisCountdownText,
      @NonNull LinearLayout templateCategoryBar, @NonNull Space templateCategorySpacer,
      @NonNull LinearLayout templateList, @NonNull FrameLayout templatePage,
      @NonNull ScrollView templateScroll, @NonNull EditText templateSearchInput,
      @NonNull TextView templateTab, @NonNull EditText textInput,
      @NonNull TextView textStatsHeader, @NonNull View ttsInputSeparator,
      @NonNull TextView ttsModeHint, @NonNull LinearLayout ttsToolbar,
      @NonNull LinearLayout ttsTopActions, @NonNull Space voiceCategorySpacer,
      @NonNull FrameLayout voiceHeader, @NonNull LinearLayout voiceList,
      @NonNull EditText voiceSearchInput, @NonNull TextView voiceSettingsButton,
      @NonNull LinearLayout voiceToolsRow, @NonNull TextView worksDetailsTab,
      @NonNull LinearLayout worksEmptyCard, @NonNull LinearLayout worksList,
      @NonNull ScrollView worksPage, @NonNull TextView worksPurchasesTab,
      @NonNull TextView worksWorksTab) {
    // These are plain stores with no checks, because non-nullness is settled in bind before this
    // runs. The constructor is private, which keeps bind as the only way in.
    this.rootView = rootView;
    this.addVoiceButton = addVoiceButton;
    this.autoPlayLabel = autoPlayLabel;
    this.autoPlaySwitch = autoPlaySwitch;
    this.autoPlayToggle = autoPlayToggle;
    this.bottomNav = bottomNav;
    this.categoryBar = categoryBar;
    this.clearTextButton = clearTextButton;
    this.cloudTab = cloudTab;
    this.commonTab = commonTab;
    this.composerPanel = composerPanel;
    this.currentVoiceInputLabel = currentVoiceInputLabel;
    this.currentVoiceRow = currentVoiceRow;
    this.defaultVoiceAvatar = defaultVoiceAvatar;
    this.defaultVoiceButton = defaultVoiceButton;
    this.defaultVoiceName = defaultVoiceName;
    this.defaultVoicePlayButton = defaultVoicePlayButton;
    this.favoriteList = favoriteList;
    this.favoriteScroll = favoriteScroll;
    this.generateButton = generateButton;
    this.generateStatus = generateStatus;
    this.homePage = homePage;
    this.libraryPage = libraryPage;
    this.libraryScroll = libraryScroll;
    this.loginAccountInput = loginAccountInput;
    this.loginButton = loginButton;
    this.loginPasswordInput = loginPasswordInput;
    this.loginQqButton = loginQqButton;
    this.loginRegisterButton = loginRegisterButton;
    this.loginScreen = loginScreen;
    this.loginStatus = loginStatus;
    this.loginWechatButton = loginWechatButton;
    this.mainShell = mainShell;
    this.monitorLevelBar = monitorLevelBar;
    this.monitorLevelText = monitorLevelText;
    this.openLibraryButton = openLibraryButton;
    this.outputLevelBar = outputLevelBar;
    this.outputLevelText = outputLevelText;
    this.pointsLabel = pointsLabel;
    this.profileAccountFields = profileAccountFields;
    this.profileAccountState = profileAccountState;
    this.profileAvatar = profileAvatar;
    this.profileDetailsTab = profileDetailsTab;
    this.profileLoginState = profileLoginState;
    this.profileMembershipFields = profileMembershipFields;
    this.profilePage = profilePage;
    this.profilePurchasesTab = profilePurchasesTab;
    this.profileScrollView = profileScrollView;
    this.profileShippingFields = profileShippingFields;
    this.profileSwitchAccount = profileSwitchAccount;
    this.profileTab = profileTab;
    this.profileWorksTab = profileWorksTab;
    this.purchasesDetailsTab = purchasesDetailsTab;
    this.purchasesEmptyText = purchasesEmptyText;
    this.purchasesList = purchasesList;
    this.purchasesPage = purchasesPage;
    this.purchasesPurchasesTab = purchasesPurchasesTab;
    this.purchasesWorksTab = purchasesWorksTab;
    this.pushToTalkButton = pushToTalkButton;
    this.realtimeLevelRow = realtimeLevelRow;
    this.realtimeLogView = realtimeLogView;
    this.realtimeModeHint = realtimeModeHint;
    this.realtimeMonitorSwitch = realtimeMonitorSwitch;
    this.realtimeMonitorToggle = realtimeMonitorToggle;
    this.realtimeRemainingText = realtimeRemainingText;
    this.realtimeStatusHint = realtimeStatusHint;
    this.realtimeStatusPanel = realtimeStatusPanel;
    this.realtimeStatusText = realtimeStatusText;
    this.realtimeTimeStatsText = realtimeTimeStatsText;
    this.realtimeTotalTimeText = realtimeTotalTimeText;
    this.realtimeUsageCard = realtimeUsageCard;
    this.realtimeUsageText = realtimeUsageText;
    this.realtimeVcButton = realtimeVcButton;
    this.realtimeVoiceRow = realtimeVoiceRow;
    this.realtimeVoiceScroll = realtimeVoiceScroll;
    this.recentVoiceAvatar2 = recentVoiceAvatar2;
    this.recentVoiceAvatar3 = recentVoiceAvatar3;
    this.recentVoiceButton2 = recentVoiceButton2;
    this.recentVoiceButton3 = recentVoiceButton3;
    this.recentVoiceName2 = recentVoiceName2;
    this.recentVoiceName3 = recentVoiceName3;
    this.recentVoicePlayButton = recentVoicePlayButton;
    this.recentVoicePlayButton3 = recentVoicePlayButton3;
    this.rechargePage = rechargePage;
    this.shopLoadingOverlay = shopLoadingOverlay;
    this.shopLoadingSpinner = shopLoadingSpinner;
    this.shopPage = shopPage;
    this.shopSwipeRefresh = shopSwipeRefresh;
    this.shopTab = shopTab;
    this.shopWebView = shopWebView;
    this.splashCopyright = splashCopyright;
    this.splashExample = splashExample;
    this.splashMascot = splashMascot;
    this.splashScreen = splashScreen;
    this.synthesisCountdown = synthesisCountdown;
    this.synthesisCountdownHint = synthesisCountdownHint;
    this.synthesisCountdownText = synthesisCountdownText;
    this.templateCategoryBar = templateCategoryBar;
    this.templateCategorySpacer = templateCategorySpacer;
    this.templateList = templateList;
    this.templatePage = templatePage;
    this.templateScroll = templateScroll;
    this.templateSearchInput = templateSearchInput;
    this.templateTab = templateTab;
    this.textInput = textInput;
    this.textStatsHeader = textStatsHeader;
    this.ttsInputSeparator = ttsInputSeparator;
    this.ttsModeHint = ttsModeHint;
    this.ttsToolbar = ttsToolbar;
    this.ttsTopActions = ttsTopActions;
    this.voiceCategorySpacer = voiceCategorySpacer;
    this.voiceHeader = voiceHeader;
    this.voiceList = voiceList;
    this.voiceSearchInput = voiceSearchInput;
    this.voiceSettingsButton = voiceSettingsButton;
    this.voiceToolsRow = voiceToolsRow;
    this.worksDetailsTab = worksDetailsTab;
    this.worksEmptyCard = worksEmptyCard;
    this.worksList = worksList;
    this.worksPage = worksPage;
    this.worksPurchasesTab = worksPurchasesTab;
    this.worksWorksTab = worksWorksTab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout given to bind. This is the view to place on screen, for example
    // with setContentView, since every field points somewhere inside its subtree.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. With a null parent, LayoutInflater builds no
    // LayoutParams from the layout_ attributes of the top element, so the returned root carries
    // none until whatever receives it supplies its own.
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it supplies the LayoutParams type used for the root's layout_
   * attributes. Passing attachToParent as true needs a non-null parent, since the parent is then
   * used directly to add the root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. With true, the inflater would
    // return parent instead of the layout's own root, and bind would then search the wrong tree
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the LayoutParams produced during
      // inflation.
      parent.addView(root);
    }
    // bind runs after any attaching. If a required view is missing, the exception is thrown with
    // the root already added to parent and no binding returned.
    return bind(root);
  }

  /**
   * Looks up each required id below rootView in field order and stops at the first one that yields
   * null. On success the root is cast to FrameLayout and all the results go to the constructor. On
   * a miss the labelled block is left early, and the code after it throws. Can be called directly
   * with a tree inflated elsewhere, as long as that tree holds every id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The label missingId names a block, not the String variable declared after it. Labels and
    // local variables live in separate namespaces, so the two do not clash. A break from anywhere
    // inside skips the return and lands on the lines that throw.
    missingId: {
      id = R.id.addVoiceButton;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // never rootView itself, and returns null when rootView is not a ViewGroup. In that case
      // this first lookup fails, and the exception names addVoiceButton even though the cause is
      // the root's type.
      LinearLayout addVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (addVoiceButton == null) {
        // Example: if addVoiceButton is found but autoPlayLabel is not, id holds
        // R.id.autoPlayLabel when the break runs. The message below then ends with that resource's
        // name, in the form package:id/autoPlayLabel. Only the first missing id is reported; later
        // ones are never checked.
        break missingId;
      }

      id = R.id.autoPlayLabel;
      TextView autoPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayLabel == null) {
        break missingId;
      }

      id = R.id.autoPlaySwitch;
      // The lookup is generic, so the result is cast to PillSwitch at this assignment. A view of
      // another class under this id throws ClassCastException here instead of taking the
      // missing-view path.
      PillSwitch autoPlaySwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoPlaySwitch == null) {
        break missingId;
      }

      id = R.id.autoPlayToggle;
      LinearLayout autoPlayToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayToggle == null) {
        break missingId;
      }

      id = R.id.bottomNav;
      LinearLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.categoryBar;
      LinearLayout categoryBar = ViewBindings.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }

      id = R.id.clearTextButton;
      TextView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.cloudTab;
      TextView cloudTab = ViewBindings.findChildViewById(rootView, id);
      if (cloudTab == null) {
        break missingId;
      }

      id = R.id.commonTab;
      TextView commonTab = ViewBindings.findChildViewById(rootView, id);
      if (commonTab == null) {
        break missingId;
      }

      id = R.id.composerPanel;
      LinearLayout composerPanel = ViewBindings.findChildViewById(rootView, id);
      if (composerPanel == null) {
        break missingId;
      }

      id = R.id.currentVoiceInputLabel;
      TextView currentVoiceInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (currentVoiceInputLabel == null) {
        break missingId;
      }

      id = R.id.currentVoiceRow;
      LinearLayout currentVoiceRow = ViewBindings.findChildViewById(rootView, id);
      if (currentVoiceRow == null) {
        break missingId;
      }

      id = R.id.defaultVoiceAvatar;
      ImageView defaultVoiceAvatar = ViewBindings.findChildViewById(rootView, id);
      if (defaultVoiceAvatar == null) {
        break missingId;
      }

      id = R.id.defaultVoiceButton;
      // Type checks apply to layout containers too: defaultVoiceButton must be a FrameLayout.
      // Changing that element to another layout class in activity_main fails at this line, not
      // later in caller code.
      FrameLayout defaultVoiceButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultVoiceButton == null) {
        break missingId;
      }

      id = R.id.defaultVoiceName;
      TextView defaultVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (defaultVoiceName == null) {
        break missingId;
      }

      id = R.id.defaultVoicePlayButton;
      ImageView defaultVoicePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultVoicePlayButton == null) {
        break missingId;
      }

      id = R.id.favoriteList;
      LinearLayout favoriteList = ViewBindings.findChildViewById(rootView, id);
      if (favoriteList == null) {
        break missingId;
      }

      id = R.id.favoriteScroll;
      HorizontalScrollView favoriteScroll = ViewBindings.findChildViewById(rootView, id);
      if (favoriteScroll == null) {
        break missingId;
      }

      id = R.id.generateButton;
      SoundWaveButton generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }

      id = R.id.generateStatus;
      TextView generateStatus = ViewBindings.findChildViewById(rootView, id);
      if (generateStatus == null) {
        break missingId;
      }

      id = R.id.homePage;
      LinearLayout homePage = ViewBindings.findChildViewById(rootView, id);
      if (homePage == null) {
        break missingId;
      }

      id = R.id.libraryPage;
      // Each lookup starts a fresh search from rootView's children. The whole method walks the
      // tree once per field, so its cost grows with both the number of required ids and the size
      // of the layout.
      FrameLayout libraryPage = ViewBindings.findChildViewById(rootView, id);
      if (libraryPage == null) {
        break missingId;
      }

      id = R.id.libraryScroll;
      ScrollView libraryScroll = ViewBindings.findChildViewById(rootView, id);
      if (libraryScroll == null) {
        break missingId;
      }

      id = R.id.loginAccountInput;
      EditText loginAccountInput = ViewBindings.findChildViewById(rootView, id);
      if (loginAccountInput == null) {
        break missingId;
      }

      id = R.id.loginButton;
      // loginButton is looked up as Button. ImageButton is not a subclass of Button, so this view
      // and the two ImageButton login fields cannot trade ids without a ClassCastException.
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.loginPasswordInput;
      EditText loginPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.loginQqButton;
      ImageButton loginQqButton = ViewBindings.findChildViewById(rootView, id);
      if (loginQqButton == null) {
        break missingId;
      }

      id = R.id.loginRegisterButton;
      TextView loginRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterButton == null) {
        break missingId;
      }

      id = R.id.loginScreen;
      ScrollView loginScreen = ViewBindings.findChildViewById(rootView, id);
      if (loginScreen == null) {
        break missingId;
      }

      id = R.id.loginStatus;
      TextView loginStatus = ViewBindings.findChildViewById(rootView, id);
      if (loginStatus == null) {
        break missingId;
      }

      id = R.id.loginWechatButton;
      ImageButton loginWechatButton = ViewBindings.findChildViewById(rootView, id);
      if (loginWechatButton == null) {
        break missingId;
      }

      id = R.id.mainShell;
      LinearLayout mainShell = ViewBindings.findChildViewById(rootView, id);
      if (mainShell == null) {
        break missingId;
      }

      id = R.id.monitorLevelBar;
      BlockLevelView monitorLevelBar = ViewBindings.findChildViewById(rootView, id);
      if (monitorLevelBar == null) {
        break missingId;
      }

      id = R.id.monitorLevelText;
      TextView monitorLevelText = ViewBindings.findChildViewById(rootView, id);
      if (monitorLevelText == null) {
        break missingId;
      }

      id = R.id.openLibraryButton;
      TextView openLibraryButton = ViewBindings.findChildViewById(rootView, id);
      if (openLibraryButton == null) {
        break missingId;
      }

      id = R.id.outputLevelBar;
      BlockLevelView outputLevelBar = ViewBindings.findChildViewById(rootView, id);
      if (outputLevelBar == null) {
        break missingId;
      }

      id = R.id.outputLevelText;
      TextView outputLevelText = ViewBindings.findChildViewById(rootView, id);
      if (outputLevelText == null) {
        break missingId;
      }

      id = R.id.pointsLabel;
      TextView pointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabel == null) {
        break missingId;
      }

      id = R.id.profileAccountFields;
      LinearLayout profileAccountFields = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountFields == null) {
        break missingId;
      }

      id = R.id.profileAccountState;
      TextView profileAccountState = ViewBindings.findChildViewById(rootView, id);
      if (profileAccountState == null) {
        break missingId;
      }

      id = R.id.profileAvatar;
      ImageView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profileDetailsTab;
      TextView profileDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailsTab == null) {
        break missingId;
      }

      id = R.id.profileLoginState;
      TextView profileLoginState = ViewBindings.findChildViewById(rootView, id);
      if (profileLoginState == null) {
        break missingId;
      }

      id = R.id.profileMembershipFields;
      LinearLayout profileMembershipFields = ViewBindings.findChildViewById(rootView, id);
      if (profileMembershipFields == null) {
        break missingId;
      }

      id = R.id.profilePage;
      // SwipeRefreshLayout comes from the androidx library, not the platform, so the class named
      // at this assignment must match the element used in the layout for profilePage.
      // shopSwipeRefresh follows the same rule.
      SwipeRefreshLayout profilePage = ViewBindings.findChildViewById(rootView, id);
      if (profilePage == null) {
        break missingId;
      }

      id = R.id.profilePurchasesTab;
      TextView profilePurchasesTab = ViewBindings.findChildViewById(rootView, id);
      if (profilePurchasesTab == null) {
        break missingId;
      }

      id = R.id.profileScrollView;
      ScrollView profileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (profileScrollView == null) {
        break missingId;
      }

      id = R.id.profileShippingFields;
      LinearLayout profileShippingFields = ViewBindings.findChildViewById(rootView, id);
      if (profileShippingFields == null) {
        break missingId;
      }

      id = R.id.profileSwitchAccount;
      TextView profileSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (profileSwitchAccount == null) {
        break missingId;
      }

      id = R.id.profileTab;
      TextView profileTab = ViewBindings.findChildViewById(rootView, id);
      if (profileTab == null) {
        break missingId;
      }

      id = R.id.profileWorksTab;
      TextView profileWorksTab = ViewBindings.findChildViewById(rootView, id);
      if (profileWorksTab == null) {
        break missingId;
      }

      id = R.id.purchasesDetailsTab;
      TextView purchasesDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (purchasesDetailsTab == null) {
        break missingId;
      }

      id = R.id.purchasesEmptyText;
      TextView purchasesEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (purchasesEmptyText == null) {
        break missingId;
      }

      id = R.id.purchasesList;
      LinearLayout purchasesList = ViewBindings.findChildViewById(rootView, id);
      if (purchasesList == null) {
        break missingId;
      }

      id = R.id.purchasesPage;
      ScrollView purchasesPage = ViewBindings.findChildViewById(rootView, id);
      if (purchasesPage == null) {
        break missingId;
      }

      id = R.id.purchasesPurchasesTab;
      TextView purchasesPurchasesTab = ViewBindings.findChildViewById(rootView, id);
      if (purchasesPurchasesTab == null) {
        break missingId;
      }

      id = R.id.purchasesWorksTab;
      TextView purchasesWorksTab = ViewBindings.findChildViewById(rootView, id);
      if (purchasesWorksTab == null) {
        break missingId;
      }

      id = R.id.pushToTalkButton;
      SoundWaveButton pushToTalkButton = ViewBindings.findChildViewById(rootView, id);
      if (pushToTalkButton == null) {
        break missingId;
      }

      id = R.id.realtimeLevelRow;
      // If activity_main holds two views with the same id, the search returns the first one it
      // meets. Only that view is bound, and the other can be reached only by searching from a
      // narrower parent.
      LinearLayout realtimeLevelRow = ViewBindings.findChildViewById(rootView, id);
      if (realtimeLevelRow == null) {
        break missingId;
      }

      id = R.id.realtimeLogView;
      TextView realtimeLogView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeLogView == null) {
        break missingId;
      }

      id = R.id.realtimeModeHint;
      TextView realtimeModeHint = ViewBindings.findChildViewById(rootView, id);
      if (realtimeModeHint == null) {
        break missingId;
      }

      id = R.id.realtimeMonitorSwitch;
      PillSwitch realtimeMonitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (realtimeMonitorSwitch == null) {
        break missingId;
      }

      id = R.id.realtimeMonitorToggle;
      LinearLayout realtimeMonitorToggle = ViewBindings.findChildViewById(rootView, id);
      if (realtimeMonitorToggle == null) {
        break missingId;
      }

      id = R.id.realtimeRemainingText;
      TextView realtimeRemainingText = ViewBindings.findChildViewById(rootView, id);
      if (realtimeRemainingText == null) {
        break missingId;
      }

      id = R.id.realtimeStatusHint;
      TextView realtimeStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (realtimeStatusHint == null) {
        break missingId;
      }

      id = R.id.realtimeStatusPanel;
      LinearLayout realtimeStatusPanel = ViewBindings.findChildViewById(rootView, id);
      if (realtimeStatusPanel == null) {
        break missingId;
      }

      id = R.id.realtimeStatusText;
      TextView realtimeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (realtimeStatusText == null) {
        break missingId;
      }

      id = R.id.realtimeTimeStatsText;
      TextView realtimeTimeStatsText = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTimeStatsText == null) {
        break missingId;
      }

      id = R.id.realtimeTotalTimeText;
      TextView realtimeTotalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (realtimeTotalTimeText == null) {
        break missingId;
      }

      id = R.id.realtimeUsageCard;
      LinearLayout realtimeUsageCard = ViewBindings.findChildViewById(rootView, id);
      if (realtimeUsageCard == null) {
        break missingId;
      }

      id = R.id.realtimeUsageText;
      TextView realtimeUsageText = ViewBindings.findChildViewById(rootView, id);
      if (realtimeUsageText == null) {
        break missingId;
      }

      id = R.id.realtimeVcButton;
      SoundWaveButton realtimeVcButton = ViewBindings.findChildViewById(rootView, id);
      if (realtimeVcButton == null) {
        break missingId;
      }

      id = R.id.realtimeVoiceRow;
      LinearLayout realtimeVoiceRow = ViewBindings.findChildViewById(rootView, id);
      if (realtimeVoiceRow == null) {
        break missingId;
      }

      id = R.id.realtimeVoiceScroll;
      HorizontalScrollView realtimeVoiceScroll = ViewBindings.findChildViewById(rootView, id);
      if (realtimeVoiceScroll == null) {
        break missingId;
      }

      id = R.id.recentVoiceAvatar2;
      ImageView recentVoiceAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoiceAvatar2 == null) {
        break missingId;
      }

      id = R.id.recentVoiceAvatar3;
      ImageView recentVoiceAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoiceAvatar3 == null) {
        break missingId;
      }

      id = R.id.recentVoiceButton2;
      FrameLayout recentVoiceButton2 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoiceButton2 == null) {
        break missingId;
      }

      id = R.id.recentVoiceButton3;
      FrameLayout recentVoiceButton3 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoiceButton3 == null) {
        break missingId;
      }

      id = R.id.recentVoiceName2;
      TextView recentVoiceName2 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoiceName2 == null) {
        break missingId;
      }

      id = R.id.recentVoiceName3;
      TextView recentVoiceName3 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoiceName3 == null) {
        break missingId;
      }

      id = R.id.recentVoicePlayButton;
      ImageView recentVoicePlayButton = ViewBindings.findChildViewById(rootView, id);
      if (recentVoicePlayButton == null) {
        break missingId;
      }

      id = R.id.recentVoicePlayButton3;
      ImageView recentVoicePlayButton3 = ViewBindings.findChildViewById(rootView, id);
      if (recentVoicePlayButton3 == null) {
        break missingId;
      }

      id = R.id.rechargePage;
      LinearLayout rechargePage = ViewBindings.findChildViewById(rootView, id);
      if (rechargePage == null) {
        break missingId;
      }

      id = R.id.shopLoadingOverlay;
      LinearLayout shopLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (shopLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.shopLoadingSpinner;
      ProgressBar shopLoadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (shopLoadingSpinner == null) {
        break missingId;
      }

      id = R.id.shopPage;
      FrameLayout shopPage = ViewBindings.findChildViewById(rootView, id);
      if (shopPage == null) {
        break missingId;
      }

      id = R.id.shopSwipeRefresh;
      SwipeRefreshLayout shopSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (shopSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.shopTab;
      TextView shopTab = ViewBindings.findChildViewById(rootView, id);
      if (shopTab == null) {
        break missingId;
      }

      id = R.id.shopWebView;
      // The WebView already exists at this point, because inflation created it. bind only finds it
      // and neither loads nor configures it.
      WebView shopWebView = ViewBindings.findChildViewById(rootView, id);
      if (shopWebView == null) {
        break missingId;
      }

      id = R.id.splashCopyright;
      TextView splashCopyright = ViewBindings.findChildViewById(rootView, id);
      if (splashCopyright == null) {
        break missingId;
      }

      id = R.id.splashExample;
      TextView splashExample = ViewBindings.findChildViewById(rootView, id);
      if (splashExample == null) {
        break missingId;
      }

      id = R.id.splashMascot;
      ImageView splashMascot = ViewBindings.findChildViewById(rootView, id);
      if (splashMascot == null) {
        break missingId;
      }

      id = R.id.splashScreen;
      LinearLayout splashScreen = ViewBindings.findChildViewById(rootView, id);
      if (splashScreen == null) {
        break missingId;
      }

      id = R.id.synthesisCountdown;
      LinearLayout synthesisCountdown = ViewBindings.findChildViewById(rootView, id);
      if (synthesisCountdown == null) {
        break missingId;
      }

      id = R.id.synthesisCountdownHint;
      TextView synthesisCountdownHint = ViewBindings.findChildViewById(rootView, id);
      if (synthesisCountdownHint == null) {
        break missingId;
      }

      id = R.id.synthesisCountdownText;
      TextView synthesisCountdownText = ViewBindings.findChildViewById(rootView, id);
      if (synthesisCountdownText == null) {
        break missingId;
      }

      id = R.id.templateCategoryBar;
      LinearLayout templateCategoryBar = ViewBindings.findChildViewById(rootView, id);
      if (templateCategoryBar == null) {
        break missingId;
      }

      id = R.id.templateCategorySpacer;
      // Space passes the lookup only if the layout uses that class. An element of another class
      // under this id would throw ClassCastException here.
      Space templateCategorySpacer = ViewBindings.findChildViewById(rootView, id);
      if (templateCategorySpacer == null) {
        break missingId;
      }

      id = R.id.templateList;
      LinearLayout templateList = ViewBindings.findChildViewById(rootView, id);
      if (templateList == null) {
        break missingId;
      }

      id = R.id.templatePage;
      FrameLayout templatePage = ViewBindings.findChildViewById(rootView, id);
      if (templatePage == null) {
        break missingId;
      }

      id = R.id.templateScroll;
      ScrollView templateScroll = ViewBindings.findChildViewById(rootView, id);
      if (templateScroll == null) {
        break missingId;
      }

      id = R.id.templateSearchInput;
      EditText templateSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (templateSearchInput == null) {
        break missingId;
      }

      id = R.id.templateTab;
      TextView templateTab = ViewBindings.findChildViewById(rootView, id);
      if (templateTab == null) {
        break missingId;
      }

      id = R.id.textInput;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textStatsHeader;
      TextView textStatsHeader = ViewBindings.findChildViewById(rootView, id);
      if (textStatsHeader == null) {
        break missingId;
      }

      id = R.id.ttsInputSeparator;
      // Typed as View, this lookup cannot fail by type; only the absence of the id triggers the
      // break.
      View ttsInputSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ttsInputSeparator == null) {
        break missingId;
      }

      id = R.id.ttsModeHint;
      TextView ttsModeHint = ViewBindings.findChildViewById(rootView, id);
      if (ttsModeHint == null) {
        break missingId;
      }

      id = R.id.ttsToolbar;
      LinearLayout ttsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (ttsToolbar == null) {
        break missingId;
      }

      id = R.id.ttsTopActions;
      LinearLayout ttsTopActions = ViewBindings.findChildViewById(rootView, id);
      if (ttsTopActions == null) {
        break missingId;
      }

      id = R.id.voiceCategorySpacer;
      Space voiceCategorySpacer = ViewBindings.findChildViewById(rootView, id);
      if (voiceCategorySpacer == null) {
        break missingId;
      }

      id = R.id.voiceHeader;
      FrameLayout voiceHeader = ViewBindings.findChildViewById(rootView, id);
      if (voiceHeader == null) {
        break missingId;
      }

      id = R.id.voiceList;
      LinearLayout voiceList = ViewBindings.findChildViewById(rootView, id);
      if (voiceList == null) {
        break missingId;
      }

      id = R.id.voiceSearchInput;
      EditText voiceSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (voiceSearchInput == null) {
        break missingId;
      }

      id = R.id.voiceSettingsButton;
      TextView voiceSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceSettingsButton == null) {
        break missingId;
      }

      id = R.id.voiceToolsRow;
      LinearLayout voiceToolsRow = ViewBindings.findChildViewById(rootView, id);
      if (voiceToolsRow == null) {
        break missingId;
      }

      id = R.id.worksDetailsTab;
      TextView worksDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (worksDetailsTab == null) {
        break missingId;
      }

      id = R.id.worksEmptyCard;
      LinearLayout worksEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (worksEmptyCard == null) {
        break missingId;
      }

      id = R.id.worksList;
      LinearLayout worksList = ViewBindings.findChildViewById(rootView, id);
      if (worksList == null) {
        break missingId;
      }

      id = R.id.worksPage;
      ScrollView worksPage = ViewBindings.findChildViewById(rootView, id);
      if (worksPage == null) {
        break missingId;
      }

      id = R.id.worksPurchasesTab;
      TextView worksPurchasesTab = ViewBindings.findChildViewById(rootView, id);
      if (worksPurchasesTab == null) {
        break missingId;
      }

      id = R.id.worksWorksTab;
      // This is the last lookup. Reaching the return below means every field has a non-null value,
      // which the NonNull annotations on the fields depend on.
      TextView worksWorksTab = ViewBindings.findChildViewById(rootView, id);
      if (worksWorksTab == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup passes. A root that is a ViewGroup of
      // another type finds all its children and then throws ClassCastException here. The arguments
      // must follow the constructor's parameter order, as noted at the constructor.
      return new ActivityMainBinding((FrameLayout) rootView, addVoiceButton, autoPlayLabel,
          autoPlaySwitch, autoPlayToggle, bottomNav, categoryBar, clearTextButton, cloudTab,
          commonTab, composerPanel, currentVoiceInputLabel, currentVoiceRow, defaultVoiceAvatar,
          defaultVoiceButton, defaultVoiceName, defaultVoicePlayButton, favoriteList, favoriteScroll,
          generateButton, generateStatus, homePage, libraryPage, libraryScroll, loginAccountInput,
          loginButton, loginPasswordInput, loginQqButton, loginRegisterButton, loginScreen,
          loginStatus, loginWechatButton, mainShell, monitorLevelBar, monitorLevelText,
          openLibraryButton, outputLevelBar, outputLevelText, pointsLabel, profileAccountFields,
          profileAccountState, profileAvatar, profileDetailsTab, profileLoginState,
          profileMembershipFields, profilePage, profilePurchasesTab, profileScrollView,
          profileShippingFields, profileSwitchAccount, profileTab, profileWorksTab,
          purchasesDetailsTab, purchasesEmptyText, purchasesList, purchasesPage,
          purchasesPurchasesTab, purchasesWorksTab, pushToTalkButton, realtimeLevelRow,
          realtimeLogView, realtimeModeHint, realtimeMonitorSwitch, realtimeMonitorToggle,
          realtimeRemainingText, realtimeStatusHint, realtimeStatusPanel, realtimeStatusText,
          realtimeTimeStatsText, realtimeTotalTimeText, realtimeUsageCard, realtimeUsageText,
          realtimeVcButton, realtimeVoiceRow, realtimeVoiceScroll, recentVoiceAvatar2,
          recentVoiceAvatar3, recentVoiceButton2, recentVoiceButton3, recentVoiceName2,
          recentVoiceName3, recentVoicePlayButton, recentVoicePlayButton3, rechargePage,
          shopLoadingOverlay, shopLoadingSpinner, shopPage, shopSwipeRefresh, shopTab, shopWebView,
          splashCopyright, splashExample, splashMascot, splashScreen, synthesisCountdown,
          synthesisCountdownHint, synthesisCountdownText, templateCategoryBar, templateCategorySpacer,
          templateList, templatePage, templateScroll, templateSearchInput, templateTab, textInput,
          textStatsHeader, ttsInputSeparator, ttsModeHint, ttsToolbar, ttsTopActions,
          voiceCategorySpacer, voiceHeader, voiceList, voiceSearchInput, voiceSettingsButton,
          voiceToolsRow, worksDetailsTab, worksEmptyCard, worksList, worksPage, worksPurchasesTab,
          worksWorksTab);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    // getResourceName turns it into its full name using the resources of rootView's context, which
    // gives a readable message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name appended, and callers that catch it get
    // that name from getMessage. No binding is returned, so a partly filled set of fields is never
    // exposed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
