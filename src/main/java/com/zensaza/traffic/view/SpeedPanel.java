/*
 * Draws a 270-degree gauge over an inflated layout that holds a rotatable pointer image, and
 * animates both toward a value given on a 0–100 scale. setCurScale clamps that value to a fraction
 * and loads it into a 200 ms ValueAnimator that repeats forever. Each update stores the fraction
 * and redraws the progress arc, and each repeat turns the pointer by the change between the old
 * and new fractions. The animator starts in onLayout and is cancelled on detach, while pause and
 * reset suspend it until the next setCurScale.
 */
package com.zensaza.traffic.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.zensaza.traffic.R;
import com.obraren.step_obraren.StringDecoder;

public class SpeedPanel extends RelativeLayout {

    private Context context;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;

    private Paint arcPaint;

    //指针图片
    private ImageView pointerView;

    //指针旋转角度
    private float pointerRotation;

    //view宽高
    private int viewWidth, viewHeight;

    //动画进度
    private float animatedFraction;
    /**
     * Created once in the constructor with both ends at 0. setCurScale replaces its end values,
     * and REVERSE mode makes it change direction after every 200 ms cycle.
     */
    private ValueAnimator animator;
    /**
     * These are fractions of the full sweep in the range 0.01–1, or 0 before the first update and
     * after reset. Their difference drives the pointer turn.
     */
    private float startScale, targetScale;
    /**
     * Set on each animator repeat and cleared by setCurScale, so setCurScale accepts at most one
     * new value per cycle and drops the rest.
     */
    private boolean animationRepeated;
    /**
     * The pointer angle in degrees that reset restores.
     */
    private final float initialRotation = 152f;

    public SpeedPanel(Context context) {
        this(context, null, 0);
        this.context = context;
    }

    public SpeedPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
        initViews();
        setupAnimator();
        // RelativeLayout skips its own draw by default, so without this the overridden draw would
        // never run and no arcs would appear.
        setWillNotDraw(false);
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 初始化底层画笔
        trackPaint = new Paint();
        trackPaint.setColor(0xfff3f4f8);
        // The track and progress paints share the same 12 dp stroke, so the progress arc covers
        // the track exactly.
        trackPaint.setStrokeWidth(SizeUtils.dp2px(12));
        trackPaint.setDither(true);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setPathEffect(new CornerPathEffect(200));

        // 初始化上层画笔
        progressPaint = new Paint();
        progressPaint.setColor(0xff7698f7);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(12));
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);
        progressPaint.setPathEffect(new CornerPathEffect(200));

        // 初始化文字画笔
        textPaint = new Paint();
        textPaint.setColor(0xffff0000);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Attaches the layout to this view, which makes the pointer image a child that is painted
        // before the arcs.
        View rootView = LayoutInflater.from(context).inflate(
                R.layout.speed_panel_view, this, true);
        pointerView = rootView.findViewById(R.id.iv_pointer);
    }

    /**
     * 更新动画百分比
     */
    private void updateFraction(ValueAnimator animation) {
        animatedFraction = (Float) animation.getAnimatedValue();
        // Triggers draw, where drawProgress sweeps 270 × fraction degrees, so a fraction of 0.5
        // draws 135 degrees.
        invalidate();
    }

    /**
     * 旋转指针
     */
    private void rotatePointer() {
        // Starts from the pointer's current angle, so each turn is added to the last one rather
        // than set as an absolute angle.
        pointerRotation = pointerView.getRotation();
        // One full unit of scale maps to the 270-degree sweep, so moving from 0.2 to 0.5 turns the
        // pointer 0.3 × 270 = 81 degrees, and a drop gives a negative turn.
        float endRotation = 270 * (targetScale - startScale);

        // No pointer animation is created when the value did not change between updates, for
        // example after reset when both ends are 0.
        if (endRotation != 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    pointerView, StringDecoder.decode(""),
                    pointerRotation,
                    pointerRotation + endRotation
            );
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * 初始化动画
     */
    private void setupAnimator() {
        animator = ValueAnimator.ofFloat(startScale, targetScale);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        // The animator never ends on its own; only cancel or pause stop it.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            updateFraction(animation);
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // Unlocks setCurScale for the next value, then turns the pointer for the start and
                // target values loaded before this repeat.
                animationRepeated = true;
                rotatePointer();
            }
        });
    }

    /**
     * 绘制底层背景
     */
    @SuppressLint("NewApi")
    private void drawTrack(Canvas canvas) {
        //如果轨道画笔不为空
        if (trackPaint != null) {
            //绘制底层圆弧
            drawArcSegment(canvas, trackPaint, 270);

        }

        if (arcPaint != null) {
            //绘制圆弧
            canvas.drawArc(
                    0, 0, viewWidth, viewHeight,
                    135, 270, false,
                    arcPaint);
        }

    }

    /**
     * 绘制圆弧
     */
    @SuppressLint("NewApi")
    private void drawArcSegment(Canvas canvas, Paint paint, float angle) {
        // Both arcs are inset 50 px from every side of the view and start at 135 degrees. A
        // 270-degree sweep therefore ends at 45 degrees and leaves a 90-degree gap at the bottom.
        canvas.drawArc(
                50, 50,
                viewWidth - 50, viewHeight - 50,
                135, angle, false,
                paint);
    }

    /**
     * 绘制上层进度
     */
    private void drawProgress(Canvas canvas) {
        // Drawing is skipped at 0, which is the value after reset, so only the track shows then.
        if (progressPaint != null &&
                animatedFraction != 0) {
            drawArcSegment(canvas, progressPaint, 270 * animatedFraction);
        }

    }


    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and the children first, so the arcs drawn next land on
        // top of the pointer layout.
        super.draw(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
    }

    public void reset() {
        if (pointerView != null) {
            pointerView.setAnimation(null);
            pointerView.setRotation(initialRotation);
            pointerRotation = 0;
        }

        // Paused rather than cancelled, so that setCurScale can find it paused and restart it.
        animator.pause();
        // With both ends at 0, a repeat that comes before the next setCurScale turns the pointer
        // by 0 degrees.
        startScale = 0;
        targetScale = 0;
        animatedFraction = 0;
        invalidate();
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
        if (pointerView != null) {
            pointerView.setAnimation(null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width and height come from the final bounds, and the arc rectangles need them before the
        // first draw.
        viewWidth = getRight() - getLeft();
        viewHeight = getBottom() - getTop();

        //开启动画
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The detach cancel stops the endless animator; the next onLayout pass starts it again.
        super.onDetachedFromWindow();
        // 离开窗口时停止无限动画，再次布局时重新开启
        animator.cancel();
    }

    /**
     * Takes a value on a 0–100 scale. Anything below 1 becomes 0.01 and anything above 100 becomes
     * 1, and values in between are divided by 100, so 50 gives 0.5.
     */
    public void setCurScale(float curScale) {
        if (animator == null) {
            return;
        }
        // This resumes after pause or reset; start() replays from the beginning of the current end
        // values.
        if (animator.isPaused()) {
            animator.start();
        }
        // New values that arrive before the running cycle repeats are ignored, not queued.
        if (!animationRepeated) {
            return;
        }
        // The previous target becomes the new start, so consecutive calls chain from one reading
        // to the next.
        startScale = targetScale;
        if (curScale < 1) {
            targetScale = 0.01f;
        } else if (curScale > 100) {
            targetScale = 1f;
        } else {
            targetScale = curScale / 100;
        }
        // The running animator takes the new ends, and the pointer turn for them happens at the
        // next repeat.
        animator.setFloatValues(startScale, targetScale);
        animationRepeated = false;
    }


}
