/*
 * A CoordinatorLayout behavior that links a ViewGroup to a FloatingActionButton and animates the
 * group's children whenever the button's expanded state changes.
 * onCreateExpandedStateChangeAnimation gets one AnimatorSet from animateShow or animateHide and
 * wraps it. It also makes the group visible when a show starts and invisible when a hide ends.
 * Showing scales children from 0.4 to 1 and fades them in, while hiding does the reverse. The
 * children are staggered by 60 ms per index, with the order reversed when showing.
 */
package ir.mimelin.android.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.transformation.ExpandableTransformationBehavior

/**
 * The default null arguments allow construction from code; inflation from a layout passes a real
 * context and attributes.
 */
class EmitExpandableTransformationBehavior(context: Context?=null , attrs: AttributeSet?=null) : ExpandableTransformationBehavior(context, attrs) {

    /**
     * Only a ViewGroup child that depends on a FloatingActionButton is linked; any other pairing
     * gets no expand or collapse callbacks.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is FloatingActionButton && child is ViewGroup
    }

    /**
     * For a child that is not a ViewGroup, an empty AnimatorSet is returned, so nothing animates
     * and the visibility is left as it is.
     */
    override fun onCreateExpandedStateChangeAnimation(dependency: View, child: View, expanded: Boolean, isAnimating: Boolean): AnimatorSet {
        if (child is ViewGroup) {
            val animations = mutableListOf<Animator>()
            if (expanded) {
                animateShow(child, isAnimating, animations)
            } else {
                animateHide(child, animations)
            }
            AnimatorSet().also { it.playTogether(animations) }.also {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) = Unit

                    override fun onAnimationCancel(animation: Animator) = Unit

                    override fun onAnimationStart(animation: Animator) {
                        // dance is about to start, need to be visible.
                        if (expanded) {
                            // The group must be visible as soon as the children start growing, or
                            // the show animation would play unseen.
                            child.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // dance is complete, need to be hidden.
                        if (!expanded) {
                            // Hiding waits for the end so the fade stays visible; INVISIBLE keeps
                            // the group's layout space, unlike GONE.
                            child.visibility = View.INVISIBLE
                        }
                    }
                })
            }.also { return it }
        } else {
            return AnimatorSet()
        }
    }

    fun animateHide(child: ViewGroup, animations: MutableList<Animator>) {
        // With three children the delays are 0, 60 and 120 ms, so the first child starts at once
        // and the whole hide lasts 120 + 150 = 270 ms.
        val delays = (0 until child.childCount).map { it * 60L }.asSequence()

        // The holders give only end values, so each child's animator starts from that child's
        // current scale and alpha; this lets an interrupted show collapse smoothly from wherever
        // it stopped.
        PropertyValuesHolder.ofFloat(View.SCALE_X, 0.4f).also { scaleX ->
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.4f).also { scaleY ->
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f).also { alpha ->
                    AnimatorSet().also {
                        // zip pairs child i with delay i; both sequences have childCount entries,
                        // so no child is left without an animator.
                        it.playTogether(child.children.zip(delays) { child, delay ->
                            ObjectAnimator.ofPropertyValuesHolder(child, scaleX, scaleY, alpha).apply {
                                duration = 150L
                                startDelay = delay
                            }
                        }.toList())
                    }.also {
                        animations.add(it)
                    }
                }
            }
        }

    }

    fun animateShow(child: ViewGroup, currentlyAnimating: Boolean, animations: MutableList<Animator>) {
        // When no animation is running, children are reset to the collapsed start state. During an
        // interrupted hide they keep their current values, so the show continues from where they
        // are.
        if (!currentlyAnimating)
            child.children.forEach {
                it.alpha = 0f
                it.scaleX = 0.4f
                it.scaleY = 0.4f
            }

        // Reversing the delays makes the last child start first: with three children the delays
        // are 120, 60 and 0 ms.
        val delays = (0 until child.childCount).map { it * 60L }.reversed().asSequence()

        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f).also { scaleX ->
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f).also { scaleY ->
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f).also { alpha ->
                    AnimatorSet().also {
                        it.playTogether(child.children.zip(delays) { child, delay ->
                            ObjectAnimator.ofPropertyValuesHolder(child, scaleX, scaleY, alpha).apply {
                                duration = 150L
                                startDelay = delay
                            }
                        }.toList())
                    }.also {
                        animations.add(it)
                    }
                }
            }
        }
    }
}
