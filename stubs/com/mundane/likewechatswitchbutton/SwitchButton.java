// Stand-in for a third-party switch view that no registry serves: a tap flips it.
package com.mundane.likewechatswitchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teltavio.mmjumphelper.ResourceIds;

public class SwitchButton extends View {
    public enum State { OPEN, CLOSE }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton button, boolean checked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int bgColor;
    private final int ballColor;
    private State state = State.CLOSE;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds.Styleables.SwitchView);
        bgColor = array.getColor(ResourceIds.Styleables.SwitchView_switch_bg_color, Color.GREEN);
        ballColor = array.getColor(ResourceIds.Styleables.SwitchView_switch_ball_color, Color.WHITE);
        array.recycle();
        setClickable(true);
    }

    public void setCurrentState(State state) {
        this.state = state;
        invalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setCurrentState(state == State.OPEN ? State.CLOSE : State.OPEN);
        if (listener != null) {
            listener.onCheckedChanged(this, state == State.OPEN);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(state == State.OPEN ? bgColor : Color.GRAY);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        paint.setColor(ballColor);
        canvas.drawCircle(state == State.OPEN ? getWidth() - radius : radius, radius, radius * 0.85f, paint);
    }
}
