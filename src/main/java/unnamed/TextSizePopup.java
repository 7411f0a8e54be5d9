/*
 * Shows a small popup with seven size options, 0.5, 0.75, 1, 1.25, 1.5, 1.75 and 2, bound to the
 * views r3 through r9 in that order. The constructor inflates and checks the layout, sizes and
 * styles the window and makes this popup the click handler of every option. updateSizeLabels
 * places the popup above an anchor and colours the option equal to the given size with R.color.b4
 * and the rest with R.color.gv. onClick turns a tapped option into its size, reports it to
 * listener and dismisses. currentSize and selectedSize both start at 1.0.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.sylaren.soundrecord.voiceedit.R;

import kotlin.jvm.internal.Intrinsics;

public final class TextSizePopup extends PopupWindow implements View.OnClickListener {
    /**
     * Assigned once in the constructor, and only after all seven option views have been found.
     */
    public final SizePopupBinding binding;
    public final Context context;
    /**
     * Optional; when null, a tap still records selectedSize and dismisses, but no one is told.
     */
    public OnSizeSelectedListener listener;
    /**
     * Last size passed to updateSizeLabels.
     */
    public float currentSize;
    /**
     * Size last shown or tapped. onClick changes only this field, so after a tap it can differ
     * from currentSize until the popup is shown again.
     */
    public float selectedSize;

    public TextSizePopup(Context context) {
        super(context);
        this.context = context;
        this.currentSize = 1.0f;
        this.selectedSize = 1.0f;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root can afterwards become the popup's own content
        // view.
        View view = inflater.inflate(R.layout.dx, null, false);
        // Every option view is required; the first one missing from the layout is reported by name
        int missingId = R.id.r3;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.r3);
        if (textView != null) {
            missingId = R.id.r4;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.r4);
            if (textView2 != null) {
                missingId = R.id.r5;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.r5);
                if (textView3 != null) {
                    missingId = R.id.r6;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.r6);
                    if (textView4 != null) {
                        missingId = R.id.r7;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.r7);
                        if (textView5 != null) {
                            missingId = R.id.r8;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.r8);
                            if (textView6 != null) {
                                missingId = R.id.r9;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.r9);
                                if (textView7 != null) {
                                    // The layout's root must be a CardView; it serves both as the
                                    // popup content and as the binding root.
                                    CardView root = (CardView) view;
                                    this.binding = new SizePopupBinding(root, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                    setContentView(root);

                                    // Fixed width of 70 dp, converted to pixels for this device by
                                    // ScreenUtils.
                                    setWidth(ScreenUtils.dpToPx(context, 70.0));
                                    setHeight(-2);
                                    setTouchable(true);
                                    setFocusable(true);
                                    // Lets the popup take focus and react to touches outside its
                                    // own bounds.
                                    setOutsideTouchable(true);
                                    int tmpColor = context.getResources().getColor(R.color.gi);
                                    // The window background is a plain ColorDrawable of
                                    // R.color.gi, read once here.
                                    setBackgroundDrawable(new ColorDrawable(tmpColor));
                                    setAnimationStyle(16973826);

                                    // All seven options share this object as click listener, and
                                    // onClick tells them apart by view id.
                                    textView.setOnClickListener(this);
                                    textView2.setOnClickListener(this);
                                    textView3.setOnClickListener(this);
                                    textView4.setOnClickListener(this);
                                    textView5.setOnClickListener(this);
                                    textView6.setOnClickListener(this);
                                    textView7.setOnClickListener(this);
                                    // SpeedPopupDismissListener is handed this popup and runs
                                    // whenever the window is dismissed.
                                    setOnDismissListener(new SpeedPopupDismissListener(this));
                                    // Returning here is the only way out of the constructor
                                    // without reaching the exception below.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; getResourceName turns missingId into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Nothing happens, not even showing, when anchor is null or the binding root is null.
     * Otherwise the popup is shown first, then each option is recoloured, and finally both size
     * fields take selectSize.
     */
    public final void updateSizeLabels(View anchor , float selectSize) {
        int tmpColor;
        int tmpColor2;
        int tmpColor3;
        int tmpColor4;
        int tmpColor5;
        int tmpColor6;
        int tmpColor7;
        if (anchor != null) {
            SizePopupBinding bind = this.binding;
            if ((bind != null ? bind.root : null) != null) {
                Intrinsics.checkNotNull(bind);
                View view = bind.root;
                int[] iArr = new int[2];
                anchor.getLocationOnScreen(iArr);
                int mScreenWidth = ScreenUtils.getScreenWidth(this.context);
                // Measuring the root before showing gives the width and height that decide the
                // position below.
                view.measure(0, 0);
                int offsetY = view.getMeasuredHeight();
                // x = screen width − popup width − 20 keeps the right edge 20 px from the screen
                // edge, and y = anchor top − popup height places the popup just above the anchor.
                // For example, screen 1080, width 210, anchor top 1500 and height 400 give x 850
                // and y 1100.
                showAtLocation(anchor, 8388659, (mScreenWidth - view.getMeasuredWidth()) - 20, iArr[1] - offsetY);

                // Set to 1 only when selectSize is exactly 2.0; it picks the colour for the last
                // option.
                int i = 0;
                // Exact float comparison, so each option matches only its own value. These values
                // are exact in binary, so a size computed as 0.25f + 0.25f still matches 0.5, but
                // 1.1 matches none and all seven get R.color.gv.
                if (selectSize == 0.5f) {
                    SizePopupBinding popupBinding = this.binding;
                    TextView textView = popupBinding != null ? popupBinding.size050 : null;
                    if (textView != null) {
                        int tmpColor8 = this.context.getResources().getColor(R.color.b4);
                        textView.setTextColor(tmpColor8);
                    }
                } else {
                    SizePopupBinding popupBinding2 = this.binding;
                    if (popupBinding2 != null) {
                        TextView textView2 = popupBinding2.size050;
                        if (textView2 != null) {
                            tmpColor = this.context.getResources().getColor(R.color.gv);
                            textView2.setTextColor(tmpColor);
                        }
                    }
                }

                // Each further option follows the same pattern: R.color.b4 when equal, R.color.gv
                // otherwise.
                if (selectSize == 0.75f) {
                    SizePopupBinding popupBinding3 = this.binding;
                    TextView textView3 = popupBinding3 != null ? popupBinding3.size075 : null;
                    if (textView3 != null) {
                        int tmpColor9 = this.context.getResources().getColor(R.color.b4);
                        textView3.setTextColor(tmpColor9);
                    }
                } else {
                    SizePopupBinding popupBinding4 = this.binding;
                    if (popupBinding4 != null) {
                        TextView textView4 = popupBinding4.size075;
                        if (textView4 != null) {
                            tmpColor2 = this.context.getResources().getColor(R.color.gv);
                            textView4.setTextColor(tmpColor2);
                        }
                    }
                }

                if (selectSize == 1.0f) {
                    SizePopupBinding popupBinding5 = this.binding;
                    TextView textView5 = popupBinding5 != null ? popupBinding5.size100 : null;
                    if (textView5 != null) {
                        int tmpColor10 = this.context.getResources().getColor(R.color.b4);
                        textView5.setTextColor(tmpColor10);
                    }
                } else {
                    SizePopupBinding popupBinding6 = this.binding;
                    if (popupBinding6 != null) {
                        TextView textView6 = popupBinding6.size100;
                        if (textView6 != null) {
                            tmpColor3 = this.context.getResources().getColor(R.color.gv);
                            textView6.setTextColor(tmpColor3);
                        }
                    }
                }

                if (selectSize == 1.25f) {
                    SizePopupBinding popupBinding7 = this.binding;
                    TextView textView7 = popupBinding7 != null ? popupBinding7.size125 : null;
                    if (textView7 != null) {
                        int tmpColor11 = this.context.getResources().getColor(R.color.b4);
                        textView7.setTextColor(tmpColor11);
                    }
                } else {
                    SizePopupBinding popupBinding8 = this.binding;
                    if (popupBinding8 != null) {
                        TextView textView8 = popupBinding8.size125;
                        if (textView8 != null) {
                            tmpColor4 = this.context.getResources().getColor(R.color.gv);
                            textView8.setTextColor(tmpColor4);
                        }
                    }
                }

                if (selectSize == 1.5f) {
                    SizePopupBinding popupBinding9 = this.binding;
                    TextView textView9 = popupBinding9 != null ? popupBinding9.size150 : null;
                    if (textView9 != null) {
                        int tmpColor12 = this.context.getResources().getColor(R.color.b4);
                        textView9.setTextColor(tmpColor12);
                    }
                } else {
                    SizePopupBinding popupBinding10 = this.binding;
                    if (popupBinding10 != null) {
                        TextView textView10 = popupBinding10.size150;
                        if (textView10 != null) {
                            tmpColor5 = this.context.getResources().getColor(R.color.gv);
                            textView10.setTextColor(tmpColor5);
                        }
                    }
                }

                if (selectSize == 1.75f) {
                    SizePopupBinding popupBinding11 = this.binding;
                    TextView textView11 = popupBinding11 != null ? popupBinding11.size175 : null;
                    if (textView11 != null) {
                        int tmpColor13 = this.context.getResources().getColor(R.color.b4);
                        textView11.setTextColor(tmpColor13);
                    }
                } else {
                    SizePopupBinding popupBinding12 = this.binding;
                    if (popupBinding12 != null) {
                        TextView textView12 = popupBinding12.size175;
                        if (textView12 != null) {
                            tmpColor6 = this.context.getResources().getColor(R.color.gv);
                            textView12.setTextColor(tmpColor6);
                        }
                    }
                }

                if (selectSize == 2.0f) {
                    i = 1;
                }
                if (i != 0) {
                    SizePopupBinding popupBinding13 = this.binding;
                    TextView textView13 = popupBinding13 != null ? popupBinding13.size200 : null;
                    if (textView13 != null) {
                        int tmpColor14 = this.context.getResources().getColor(R.color.b4);
                        textView13.setTextColor(tmpColor14);
                    }
                } else {
                    SizePopupBinding popupBinding14 = this.binding;
                    if (popupBinding14 != null) {
                        TextView textView14 = popupBinding14.size200;
                        if (textView14 != null) {
                            tmpColor7 = this.context.getResources().getColor(R.color.gv);
                            textView14.setTextColor(tmpColor7);
                        }
                    }
                }

                // Both fields take selectSize even when it matched no option.
                this.currentSize = selectSize;
                this.selectedSize = selectSize;
            }
        }
    }

    /**
     * Compares the id with r3 to r9 in turn, and the first match decides the size, from 0.5 for r3
     * up to 2 for r9. A null view or any other id only dismisses and leaves selectedSize
     * unchanged.
     */
    @Override 
    public final void onClick(View v) {
        float size;
        // A null view gives a null id, which fails every comparison and ends in the plain dismiss.
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (valueOf == null || valueOf.intValue() != R.id.r3) {
            if (valueOf == null || valueOf.intValue() != R.id.r4) {
                if (valueOf == null || valueOf.intValue() != R.id.r5) {
                    if (valueOf == null || valueOf.intValue() != R.id.r6) {
                        if (valueOf == null || valueOf.intValue() != R.id.r7) {
                            if (valueOf == null || valueOf.intValue() != R.id.r8) {
                                if (valueOf == null || valueOf.intValue() != R.id.r9) {
                                    dismiss();
                                    return;
                                }
                                OnSizeSelectedListener onSizeSelectedListener = this.listener;
                                // r9 maps to 2; the int literal widens to 2.0f.
                                size = 2;
                                if (onSizeSelectedListener != null) {
                                    onSizeSelectedListener.onSizeSelected(size);
                                }
                            } else {
                                OnSizeSelectedListener onSizeSelectedListener2 = this.listener;
                                size = 1.75f;
                                if (onSizeSelectedListener2 != null) {
                                    onSizeSelectedListener2.onSizeSelected(size);
                                }
                            }
                        } else {
                            OnSizeSelectedListener onSizeSelectedListener3 = this.listener;
                            size = 1.5f;
                            if (onSizeSelectedListener3 != null) {
                                onSizeSelectedListener3.onSizeSelected(size);
                            }
                        }
                    } else {
                        OnSizeSelectedListener onSizeSelectedListener4 = this.listener;
                        size = 1.25f;
                        if (onSizeSelectedListener4 != null) {
                            onSizeSelectedListener4.onSizeSelected(size);
                        }
                    }
                } else {
                    OnSizeSelectedListener onSizeSelectedListener5 = this.listener;
                    // r5 maps to 1, that is 1.0f, the same as the starting size.
                    size = 1;
                    if (onSizeSelectedListener5 != null) {
                        onSizeSelectedListener5.onSizeSelected(size);
                    }
                }
            } else {
                OnSizeSelectedListener onSizeSelectedListener6 = this.listener;
                size = 0.75f;
                if (onSizeSelectedListener6 != null) {
                    onSizeSelectedListener6.onSizeSelected(size);
                }
            }
        } else {
            OnSizeSelectedListener onSizeSelectedListener7 = this.listener;
            size = 0.5f;
            if (onSizeSelectedListener7 != null) {
                onSizeSelectedListener7.onSizeSelected(size);
            }
        }
        // Stored after the listener call but before dismiss, so code run by the dismiss listener
        // sees the new size.
        this.selectedSize = size;
        dismiss();
    }

    /**
     * Receives the size of the tapped option, always one of the seven option values.
     */
    public interface OnSizeSelectedListener {
        void onSizeSelected(float size);
    }
}
