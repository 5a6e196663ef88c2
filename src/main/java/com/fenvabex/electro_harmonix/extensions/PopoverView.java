/*
 * A popover is used in three steps: construct it with a layout id, optionally set the content size
 * and delegate, then call showPopoverFromRectInViewGroup. That call computes the content's margins
 * inside the group and attaches the overlay; dissmissPopover, or a tap outside the content,
 * detaches it. The delegate is told before and after each attach and detach. Both calls return
 * early when the overlay is already in the requested state, so repeated shows or dismisses do
 * nothing, not even delegate calls. The content size only takes effect if it is set before
 * showing.
 */
package com.fenvabex.electro_harmonix.extensions;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A popover: a full-size transparent overlay added to a view group, holding a content layout
 * placed beside a rectangle. The content opens to the right of the rectangle (direction 4, the
 * only one the app uses) and is kept inside the group. A tap on the overlay outside the content
 * dismisses it.
 */
public class PopoverView extends RelativeLayout {

    // told before and after the popover shows and is dismissed
    public interface PopoverViewDelegate {
        void popoverViewWillShow(PopoverView view);
        void popoverViewDidShow(PopoverView view);
        void popoverViewWillDismiss(PopoverView view);
        void popoverViewDidDismiss(PopoverView view);
    }

    private final RelativeLayout popoverView;
    private Point contentSize;
    private PopoverViewDelegate delegate;

    public PopoverView(Context context, int layoutId) {
        super(context);
        // Inflated with this view as parent but not attached, so the layout's root gets
        // RelativeLayout params; addView then attaches it exactly once.
        popoverView = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(popoverView);
        // above buttons, which have an elevation under the Material theme
        if (Build.VERSION.SDK_INT >= 21)
            setElevation(100);
    }

    // the inflated content layout
    public RelativeLayout getPopoverView() {
        return popoverView;
    }

    // width (x) and height (y) of the content, in pixels
    public void setContentSizeForViewInPopover(Point size) {
        // Copied, so later changes to the caller's Point do not move or resize the popover.
        contentSize = new Point(size);
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    // the view's frame on screen, as showPopoverFromRectInViewGroup expects it
    public static Rect getFrameForView(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        // Uses the same getLocationOnScreen that showPopoverFromRectInViewGroup subtracts, so
        // passing this rect there gives the view's frame in the group's coordinates.
        return new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1] + v.getHeight());
    }

    /**
     * Adds the overlay to the group with the content to the right of rect (screen coordinates),
     * vertically centred on it, moved and shrunk as needed to fit in the group. The arrow
     * direction and the animation are not used.
     */
    public void showPopoverFromRectInViewGroup(ViewGroup group, Rect rect, int arrowDirections,
                                               boolean animated) {
        // Already shown in some group, so a second call returns without placing or notifying
        // anything.
        if (getParent() != null)
            return;
        // into the group's coordinates
        int[] loc = new int[2];
        group.getLocationOnScreen(loc);
        Rect r = new Rect(rect);
        r.offset(-loc[0], -loc[1]);

        int gw = group.getWidth(), gh = group.getHeight();
        // Without a content size set, the content takes half the group's width and half its
        // height.
        int w = contentSize != null ? contentSize.x : gw / 2;
        int h = contentSize != null ? contentSize.y : gh / 2;
        // Example: in a 400 x 300 group with content 150 x 100 and a rect whose right edge is 300
        // and centreY is 20, left becomes min(300, 400 - 150) = 250 and top becomes max(0, 20 -
        // 50) = 0, so the content sits at (250, 0).
        int left = r.right;
        int top = r.centerY() - h / 2;
        // A group not yet laid out reports width 0. The clamp is skipped then, because min(w, 0)
        // would shrink the content to nothing.
        if (gw > 0) {
            w = Math.min(w, gw);
            left = Math.max(0, Math.min(left, gw - w));
        }
        if (gh > 0) {
            h = Math.min(h, gh);
            top = Math.max(0, Math.min(top, gh - h));
        }
        LayoutParams lp = new LayoutParams(w, h);
        lp.leftMargin = left;
        lp.topMargin = top;
        popoverView.setLayoutParams(lp);

        if (delegate != null)
            delegate.popoverViewWillShow(this);
        // The overlay fills the group, so its onTouchEvent receives every touch that the content
        // does not consume.
        group.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (delegate != null)
            delegate.popoverViewDidShow(this);
    }

    // removes the overlay from its group; the animation is not used
    public void dissmissPopover(boolean animated) {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null)
            return;
        if (delegate != null)
            delegate.popoverViewWillDismiss(this);
        parent.removeView(this);
        if (delegate != null)
            delegate.popoverViewDidDismiss(this);
    }

    // touches that reach the overlay stop here; lifting outside the content dismisses it
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect content = new Rect();
            popoverView.getHitRect(content);
            // getHitRect gives the content's frame in this overlay's coordinates, the same space
            // as the event's x and y, because the content is a direct child.
            if (!content.contains((int) event.getX(), (int) event.getY()))
                dissmissPopover(true);
        }
        // Returning true for every action, including DOWN, keeps the gesture's later events coming
        // here and stops them from reaching views under the overlay.
        return true;
    }
}
