package androidx.recyclerview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int fastScrollEnabled;

    public static final int fastScrollHorizontalThumbDrawable;

    public static final int fastScrollHorizontalTrackDrawable;

    public static final int fastScrollVerticalThumbDrawable;

    public static final int fastScrollVerticalTrackDrawable;

    public static final int layoutManager;

    public static final int recyclerViewStyle;

    public static final int reverseLayout;

    public static final int spanCount;

    public static final int stackFromEnd;

    static {
      fastScrollEnabled = 2130969087;
      fastScrollHorizontalThumbDrawable = 2130969088;
      fastScrollHorizontalTrackDrawable = 2130969089;
      fastScrollVerticalThumbDrawable = 2130969090;
      fastScrollVerticalTrackDrawable = 2130969091;
      layoutManager = 2130969314;
      recyclerViewStyle = 2130969658;
      reverseLayout = 2130969672;
      spanCount = 2130969764;
      stackFromEnd = 2130969775;
    }
  }

  public static final class dimen {
    private dimen() {}

    public static final int fastscroll_default_thickness;

    public static final int fastscroll_margin;

    public static final int fastscroll_minimum_range;

    public static final int item_touch_helper_max_drag_scroll_per_frame;

    public static final int item_touch_helper_swipe_escape_max_velocity;

    public static final int item_touch_helper_swipe_escape_velocity;

    static {
      fastscroll_default_thickness = 2131165369;
      fastscroll_margin = 2131165370;
      fastscroll_minimum_range = 2131165371;
      item_touch_helper_max_drag_scroll_per_frame = 2131165380;
      item_touch_helper_swipe_escape_max_velocity = 2131165381;
      item_touch_helper_swipe_escape_velocity = 2131165382;
    }
  }

  public static final class id {
    private id() {}

    public static final int item_touch_helper_previous_elevation;

    static {
      item_touch_helper_previous_elevation = 2131427785;
    }
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] RecyclerView;

    public static final int RecyclerView_android_clipToPadding;

    public static final int RecyclerView_android_descendantFocusability;

    public static final int RecyclerView_android_orientation;

    public static final int RecyclerView_fastScrollEnabled;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable;

    public static final int RecyclerView_layoutManager;

    public static final int RecyclerView_reverseLayout;

    public static final int RecyclerView_spanCount;

    public static final int RecyclerView_stackFromEnd;

    static {
      RecyclerView = new int[] {
          16842948, 16842987, 16842993, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969314, 2130969672, 2130969764, 2130969775
      };
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_android_orientation = 0;
      RecyclerView_fastScrollEnabled = 3;
      RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      RecyclerView_fastScrollVerticalThumbDrawable = 6;
      RecyclerView_fastScrollVerticalTrackDrawable = 7;
      RecyclerView_layoutManager = 8;
      RecyclerView_reverseLayout = 9;
      RecyclerView_spanCount = 10;
      RecyclerView_stackFromEnd = 11;
    }
  }
}
