/*
 * Turns DialogContent items into views for a dialog body, using a LayoutInflater built once from
 * the given context; inflateContent dispatches on the content type, and only text paragraphs are
 * handled, each giving a TextView.
 */
package au.com.norrafen.connect.common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.VisibleForTesting

import au.com.norrafen.mobile.android.nabconnect.R

class ModalContentInflater(
    context: Context
) {
    private val layoutInflater = LayoutInflater.from(context)

    /** Inflate the correct dialog content based on its type of content. */
    fun inflateContent(
        modalContent: DialogContent,
        contentHost: ViewGroup,
    ): View {
        // Any DialogContent other than TextParagraph throws NotImplementedError, so only paragraph
        // content can reach a dialog without crashing.
        return when (modalContent) {
            is DialogContent.TextParagraph -> inflateParagraph(modalContent, contentHost)
            else -> throw NotImplementedError()
        }
    }

    /** Inflate a particular layout for a [DialogContent.TextParagraph]. */
    @VisibleForTesting
    internal fun inflateParagraph(
        modalContent: DialogContent.TextParagraph,
        contentHost: ViewGroup,
    ): View {
        // attachToRoot is false, so the view gets contentHost's layout params but is not added to
        // it; the caller adds it. The cast fails if the layout root is not a TextView.
        val view = layoutInflater.inflate(R.layout.layout_modal_paragraph, contentHost, false) as TextView

        view.apply {
            text = modalContent.text
            // Once set, detail is what screen readers announce instead of the visible text.
            contentDescription = modalContent.detail
        }

        return view
    }
}
