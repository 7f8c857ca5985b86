package androidx.cardview;

/**
 * @hide
 */
public final class R {
  private R() {}

  /**
   * @hide
   */
  public static final class attr {
    private attr() {}

    /**
     * @hide
     */
    public static final int cardBackgroundColor = 0x7f03008d;
    /**
     * @hide
     */
    public static final int cardCornerRadius = 0x7f03008e;
    /**
     * @hide
     */
    public static final int cardElevation = 0x7f03008f;
    /**
     * @hide
     */
    public static final int cardMaxElevation = 0x7f030091;
    /**
     * @hide
     */
    public static final int cardPreventCornerOverlap = 0x7f030092;
    /**
     * @hide
     */
    public static final int cardUseCompatPadding = 0x7f030093;
    /**
     * @hide
     */
    public static final int cardViewStyle = 0x7f030094;

    public static final int contentPadding = 0x7f0300f5;
    public static final int contentPaddingBottom = 0x7f0300f6;
    public static final int contentPaddingLeft = 0x7f0300f8;
    public static final int contentPaddingRight = 0x7f0300f9;
    public static final int contentPaddingTop = 0x7f0300fb;
  }

  /**
   * @hide
   */
  public static final class color {
    private color() {}

    /**
     * @hide
     */
    public static final int cardview_dark_background = 0x7f050032;
    /**
     * @hide
     */
    public static final int cardview_light_background = 0x7f050033;
    /**
     * @hide
     */
    public static final int cardview_shadow_end_color = 0x7f050034;
    /**
     * @hide
     */
    public static final int cardview_shadow_start_color = 0x7f050035;
  }

  /**
   * @hide
   */
  public static final class dimen {
    private dimen() {}

    /**
     * @hide
     */
    public static final int cardview_compat_inset_shadow = 0x7f060052;
    /**
     * @hide
     */
    public static final int cardview_default_elevation = 0x7f060053;
    /**
     * @hide
     */
    public static final int cardview_default_radius = 0x7f060054;
  }

  /**
   * @hide
   */
  public static final class style {
    private style() {}

    /**
     * @hide
     */
    public static final int Base_CardView = 0x7f110010;
    /**
     * @hide
     */
    public static final int CardView = 0x7f1100e7;
    /**
     * @hide
     */
    public static final int CardView_Dark = 0x7f1100e8;
    /**
     * @hide
     */
    public static final int CardView_Light = 0x7f1100e9;
  }

  /**
   * @hide
   */
  public static final class styleable {
    private styleable() {}

    /**
     * Attributes that can be used with a CardView.
     * @hide
     */
    public static final int[] CardView = {
      0x0101013f, 0x01010140, 0x7f03008d, 0x7f03008e,
      0x7f03008f, 0x7f030091, 0x7f030092, 0x7f030093,
      0x7f0300f5, 0x7f0300f6, 0x7f0300f8, 0x7f0300f9,
      0x7f0300fb
    };
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;
  }
}
