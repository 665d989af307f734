/*
 * A full-screen modal dialog whose title, optional image, body items and primary button label are
 * set as properties before it is shown. onCreate loads the layout, then binds the views, fills
 * them from those properties and wires the buttons, in that order. Body items are inflated through
 * ModalContentInflater into contentHost. The primary button runs its callback and then dismisses
 * the dialog, while the cancel button cancels it.
 */
package au.com.norrafen.connect.common.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import au.com.norrafen.mobile.android.nabconnect.R

class ModalFullScreenDialog(
    context: Context
) : Dialog(context, R.style.Modal_FullScreen)
{
    /**
     * Heading text of the modal.
     */
    lateinit var titleText : CharSequence

    /**
     * Optional image resource shown in the modal.
     */
    @DrawableRes
    var imageRes: Int? = null

    /**
     * Like titleText and primaryButtonText, this must be set before onCreate runs, or
     * populateViews throws on the uninitialised lateinit.
     */
    lateinit var modalContent: List<DialogContent>

    lateinit var primaryButtonText: CharSequence
    var primaryButtonDescription: CharSequence? = null

    var onPrimaryClick: (() -> Unit)? = null

    private lateinit var constraintLayout: ConstraintLayout
    private lateinit var imageImageView: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var contentHost: LinearLayout
    private lateinit var primaryButton: Button
    private lateinit var cancelButton: Button

    /**
     * Views must exist before they are looked up, and must be looked up before they are filled or
     * given listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_modal_full_screen)
        bindViews()
        populateViews()
        bindListeners()
    }

    private fun bindViews() {
        constraintLayout = requireViewById<ConstraintLayout>(R.id.modal_full_screen_constraint_layout)
        imageImageView = requireViewById<ImageView>(R.id.modal_full_screen_image)
        titleTextView = requireViewById<TextView>(R.id.modal_full_screen_heading)
        contentHost = requireViewById<LinearLayout>(R.id.modal_full_screen_content_host)
        primaryButton = requireViewById<Button>(R.id.modal_full_screen_primary_button)
        cancelButton = requireViewById<Button>(R.id.modal_full_screen_cancel_button)
    }

    private fun populateViews() {
        // With no image set, the ImageView keeps whatever the layout gives it.
        imageRes?.let(imageImageView::setImageResource)
        titleTextView.text = titleText

        val inflater = ModalContentInflater(context)

        modalContent
            .map { inflater.inflateContent(it, contentHost) }
            .mapIndexed { index, textView ->
                if (index == 0) {
                    // Make the first one not have margin on top
                    val params = textView.layoutParams as ViewGroup.MarginLayoutParams
                    // The cast holds because inflating with contentHost as parent gave each view
                    // margin params; for example, with three paragraphs only the first loses its
                    // top margin.
                    params.topMargin = 0
                    textView.layoutParams = params
                }
                textView
            }
            .forEach(contentHost::addView)

        primaryButton.text = primaryButtonText
        primaryButton.contentDescription = primaryButtonDescription
    }

    private fun bindListeners() {
        primaryButton.setOnClickListener {
            onPrimaryClick?.invoke()
            // Dismissal comes after the callback, so the callback still sees the dialog showing.
            dismiss()
        }
        cancelButton.setOnClickListener {
            // cancel() rather than dismiss(), so any cancel listener fires before the dialog
            // closes.
            cancel()
        }
    }
}
