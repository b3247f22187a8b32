/*
 * Keeps attribute id arrays with matching index constants for reading styled attributes. Each
 * int[] lists ids in ascending order, and each Name_attr constant is the position of one id in the
 * Name array, which is also its index in the TypedArray that obtainStyledAttributes returns for
 * that array; GalleryIndicator reads its settings this way. Constants are listed alphabetically
 * rather than by index, so an array and its constants must change together: inserting an id shifts
 * the index of every id after it.
 */
package cn.zalvovo.shopping.res;

public final class Styleable {
	/**
	 * Eleven ids, and the eleven AbsListView constants use indexes 0 through 10 once each:
	 * listSelector reads the first entry and fastScrollAlwaysVisible the last. The ids here and in
	 * every later array form one unbroken ascending run, with each array starting right after the
	 * previous one ends.
	 */
	public static final int[] AbsListView = new int[]{2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981};
    public static final int AbsListView_cacheColorHint = 6;
    public static final int AbsListView_choiceMode = 9;
    public static final int AbsListView_drawSelectorOnTop = 1;
    public static final int AbsListView_fastScrollAlwaysVisible = 10;
    public static final int AbsListView_fastScrollEnabled = 7;
    public static final int AbsListView_listSelector = 0;
    public static final int AbsListView_scrollingCache = 3;
    public static final int AbsListView_smoothScrollbar = 8;
    public static final int AbsListView_stackFromBottom = 2;
    public static final int AbsListView_textFilterEnabled = 4;
    public static final int AbsListView_transcriptMode = 5;
    /**
     * Two ids: actionBarTitle is index 0 and actionBarMode is index 1, so swapping the array's
     * entries would swap what each constant reads.
     */
    public static final int[] ActionBar = new int[]{2130771982, 2130771983};
    public static final int ActionBar_actionBarMode = 1;
    public static final int ActionBar_actionBarTitle = 0;
    /**
     * Eleven ids; cardUseCompatPadding sits at 4 and cardPreventCornerOverlap at 5, so the
     * alphabetical order of the constants does not follow the array order.
     */
    public static final int[] CardView = new int[]{2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994};
    /**
     * Index 0; the four contentPadding side constants fill 7 through 10, after contentPadding at
     * 6.
     */
    public static final int CardView_cardBackgroundColor = 0;
    public static final int CardView_cardCornerRadius = 1;
    public static final int CardView_cardElevation = 2;
    public static final int CardView_cardMaxElevation = 3;
    public static final int CardView_cardPreventCornerOverlap = 5;
    public static final int CardView_cardUseCompatPadding = 4;
    public static final int CardView_contentPadding = 6;
    public static final int CardView_contentPaddingBottom = 10;
    public static final int CardView_contentPaddingLeft = 7;
    public static final int CardView_contentPaddingRight = 8;
    public static final int CardView_contentPaddingTop = 9;
    /**
     * Two ids, read as border_width at index 0 and border_color at index 1.
     */
    public static final int[] CircleImageView = new int[]{2130771995, 2130771996};
    public static final int CircleImageView_border_color = 1;
    public static final int CircleImageView_border_width = 0;
    /**
     * Eight ids with indexes 0 through 7; color is the first entry and thickness the last.
     */
    public static final int[] DrawerArrowToggle = new int[]{2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004};
    public static final int DrawerArrowToggle_barSize = 6;
    public static final int DrawerArrowToggle_color = 0;
    public static final int DrawerArrowToggle_drawableSize = 2;
    public static final int DrawerArrowToggle_gapBetweenBars = 3;
    public static final int DrawerArrowToggle_middleBarArrowSize = 5;
    public static final int DrawerArrowToggle_spinBars = 1;
    public static final int DrawerArrowToggle_thickness = 7;
    public static final int DrawerArrowToggle_topBottomBarArrowSize = 4;
    /**
     * Seven ids covering indexes 0 through 6. The GalleryIndicator view reads count, space, both
     * colors, radius and style from this array; e.g. getDimension at GalleryIndicator_space, index
     * 1, falls back to 8 when the layout sets no value.
     */
    public static final int[] GalleryIndicator = new int[]{2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011};
    /**
     * Index 0, read with getInteger; with no value set the indicator starts with zero dots until
     * setCount is called.
     */
    public static final int GalleryIndicator_count = 0;
    /**
     * Index 4, the unselected dot color; the view defaults it to white.
     */
    public static final int GalleryIndicator_point_normal_color = 4;
    /**
     * Index 5, read with getDimension so unit values arrive in pixels; the view falls back to 3
     * when it is unset.
     */
    public static final int GalleryIndicator_point_radius = 5;
    /**
     * Index 3, the selected dot color; the view defaults it to black.
     */
    public static final int GalleryIndicator_point_seleted_color = 3;
    public static final int GalleryIndicator_point_size = 2;
    /**
     * Index 6, the last entry; GalleryIndicator treats value 0 as bitmap dots and any other value
     * as drawn circles.
     */
    public static final int GalleryIndicator_point_style = 6;
    public static final int GalleryIndicator_space = 1;
    /**
     * Three ids; divider_padding is index 1, placed between divider_drawable at 0 and
     * divider_location at 2.
     */
    public static final int[] IcsDividerStyle = new int[]{2130772012, 2130772013, 2130772014};
    public static final int IcsDividerStyle_divider_drawable = 0;
    public static final int IcsDividerStyle_divider_location = 2;
    public static final int IcsDividerStyle_divider_padding = 1;
    /**
     * Five ids covering indexes 0 through 4; the two overScroll constants take the last two slots.
     */
    public static final int[] ListView = new int[]{2130772015, 2130772016, 2130772017, 2130772018, 2130772019};
    public static final int ListView_dividerHeight = 0;
    public static final int ListView_footerDividersEnabled = 2;
    public static final int ListView_headerDividersEnabled = 1;
    public static final int ListView_overScrollFooter = 4;
    public static final int ListView_overScrollHeader = 3;
    /**
     * Four ids; plaLandscapeColumnNumber is index 1, ahead of both column padding constants.
     */
    public static final int[] PinterestLikeAdapterView = new int[]{2130772020, 2130772021, 2130772022, 2130772023};
    public static final int PinterestLikeAdapterView_plaColumnNumber = 0;
    public static final int PinterestLikeAdapterView_plaColumnPaddingLeft = 2;
    public static final int PinterestLikeAdapterView_plaColumnPaddingRight = 3;
    public static final int PinterestLikeAdapterView_plaLandscapeColumnNumber = 1;
    /**
     * Seven ids covering indexes 0 through 6; ptrDrawable holds the last slot.
     */
    public static final int[] PullToRefresh = new int[]{2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030};
    public static final int PullToRefresh_ptrAdapterViewBackground = 0;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    /**
     * Fourteen ids, the most of any array but View; its constants cover indexes 0 through 13, with
     * mode at 0 and selectorDrawable at 13.
     */
    public static final int[] SlidingMenu = new int[]{2130772031, 2130772032, 2130772033, 2130772034, 2130772035, 2130772036, 2130772037, 2130772038, 2130772039, 2130772040, 2130772041, 2130772042, 2130772043, 2130772044};
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_fadeEnabled = 10;
    /**
     * Index 0; viewAbove and viewBehind follow at 1 and 2.
     */
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_selectorDrawable = 13;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    /**
     * Four ids; radius is index 0 and ringColor index 3, the last.
     */
    public static final int[] TasksCompletedView = new int[]{2130772045, 2130772046, 2130772047, 2130772048};
    public static final int TasksCompletedView_circleColor = 2;
    public static final int TasksCompletedView_radius = 0;
    public static final int TasksCompletedView_ringColor = 3;
    public static final int TasksCompletedView_strokeWidth = 1;
    /**
     * Sixty-five ids, the longest array; its constants cover indexes 0 through 64 once each, from
     * id at 0 to accessibilityFocusable at 64.
     */
    public static final int[] View = new int[]{2130772049, 2130772050, 2130772051, 2130772052, 2130772053, 2130772054, 2130772055, 2130772056, 2130772057, 2130772058, 2130772059, 2130772060, 2130772061, 2130772062, 2130772063, 2130772064, 2130772065, 2130772066, 2130772067, 2130772068, 2130772069, 2130772070, 2130772071, 2130772072, 2130772073, 2130772074, 2130772075, 2130772076, 2130772077, 2130772078, 2130772079, 2130772080, 2130772081, 2130772082, 2130772083, 2130772084, 2130772085, 2130772086, 2130772087, 2130772088, 2130772089, 2130772090, 2130772091, 2130772092, 2130772093, 2130772094, 2130772095, 2130772096, 2130772097, 2130772098, 2130772099, 2130772100, 2130772101, 2130772102, 2130772103, 2130772104, 2130772105, 2130772106, 2130772107, 2130772108, 2130772109, 2130772110, 2130772111, 2130772112, 2130772113};
    public static final int View_accessibilityFocusable = 64;
    public static final int View_alpha = 48;
    public static final int View_clickable = 34;
    public static final int View_contentDescription = 45;
    public static final int View_drawingCacheQuality = 38;
    public static final int View_duplicateParentState = 40;
    public static final int View_fadeScrollbars = 16;
    public static final int View_fadingEdge = 26;
    public static final int View_fadingEdgeLength = 28;
    public static final int View_filterTouchesWhenObscured = 37;
    public static final int View_fitsSystemWindows = 12;
    public static final int View_focusable = 9;
    public static final int View_focusableInTouchMode = 10;
    public static final int View_hapticFeedbackEnabled = 44;
    /**
     * View_id is index 0; the five padding constants take indexes 4 through 8.
     */
    public static final int View_id = 0;
    public static final int View_importantForAccessibility = 63;
    public static final int View_isScrollContainer = 15;
    public static final int View_keepScreenOn = 39;
    public static final int View_layerType = 59;
    public static final int View_layoutDirection = 60;
    public static final int View_longClickable = 35;
    public static final int View_minHeight = 41;
    public static final int View_minWidth = 42;
    public static final int View_nextFocusDown = 32;
    public static final int View_nextFocusForward = 33;
    public static final int View_nextFocusLeft = 29;
    public static final int View_nextFocusRight = 30;
    public static final int View_nextFocusUp = 31;
    public static final int View_onClick = 46;
    public static final int View_overScrollMode = 47;
    public static final int View_padding = 4;
    public static final int View_paddingBottom = 8;
    public static final int View_paddingLeft = 5;
    public static final int View_paddingRight = 7;
    public static final int View_paddingTop = 6;
    public static final int View_requiresFadingEdge = 27;
    public static final int View_rotation = 53;
    public static final int View_rotationX = 54;
    public static final int View_rotationY = 55;
    public static final int View_saveEnabled = 36;
    public static final int View_scaleX = 56;
    public static final int View_scaleY = 57;
    public static final int View_scrollX = 2;
    public static final int View_scrollY = 3;
    public static final int View_scrollbarAlwaysDrawHorizontalTrack = 24;
    public static final int View_scrollbarAlwaysDrawVerticalTrack = 25;
    public static final int View_scrollbarDefaultDelayBeforeFade = 18;
    public static final int View_scrollbarFadeDuration = 17;
    public static final int View_scrollbarSize = 19;
    public static final int View_scrollbarStyle = 14;
    public static final int View_scrollbarThumbHorizontal = 20;
    public static final int View_scrollbarThumbVertical = 21;
    public static final int View_scrollbarTrackHorizontal = 22;
    public static final int View_scrollbarTrackVertical = 23;
    public static final int View_scrollbars = 13;
    public static final int View_soundEffectsEnabled = 43;
    public static final int View_tag = 1;
    public static final int View_textAlignment = 62;
    public static final int View_textDirection = 61;
    public static final int View_transformPivotX = 51;
    public static final int View_transformPivotY = 52;
    public static final int View_translationX = 49;
    public static final int View_translationY = 50;
    public static final int View_verticalScrollbarPosition = 58;
    public static final int View_visibility = 11;
    /**
     * Ten ids covering indexes 0 through 9; animateLayoutChanges is first and splitMotionEvents
     * last.
     */
    public static final int[] ViewGroup = new int[]{2130772114, 2130772115, 2130772116, 2130772117, 2130772118, 2130772119, 2130772120, 2130772121, 2130772122, 2130772123};
    public static final int ViewGroup_addStatesFromChildren = 7;
    public static final int ViewGroup_alwaysDrawnWithCache = 6;
    public static final int ViewGroup_animateLayoutChanges = 0;
    public static final int ViewGroup_animationCache = 4;
    public static final int ViewGroup_clipChildren = 1;
    public static final int ViewGroup_clipToPadding = 2;
    public static final int ViewGroup_descendantFocusability = 8;
    public static final int ViewGroup_layoutAnimation = 3;
    public static final int ViewGroup_persistentDrawingCache = 5;
    public static final int ViewGroup_splitMotionEvents = 9;
    /**
     * Seven ids covering indexes 0 through 6; text_default_id holds the last slot, after
     * text_seleted_tag at 5.
     */
    public static final int[] ViewPagerTitleIndicator = new int[]{2130772124, 2130772125, 2130772126, 2130772127, 2130772128, 2130772129, 2130772130};
    public static final int ViewPagerTitleIndicator_text_arr = 0;
    public static final int ViewPagerTitleIndicator_text_color = 1;
    public static final int ViewPagerTitleIndicator_text_default_id = 6;
    public static final int ViewPagerTitleIndicator_text_selected_color = 2;
    public static final int ViewPagerTitleIndicator_text_selected_size = 4;
    public static final int ViewPagerTitleIndicator_text_seleted_tag = 5;
    public static final int ViewPagerTitleIndicator_text_size = 3;
}
