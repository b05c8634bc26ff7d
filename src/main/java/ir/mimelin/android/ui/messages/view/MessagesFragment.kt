/*
 * Loads the user's messages once the view exists and adds a row per message to messages_list. Each
 * row has a title-and-time text, a remove button, and a tap that opens ShowMessageActivity with
 * the message under "extra_message". Removing sends the identifier as a JSON body and drops that
 * row only when the server reports success. A load failure writes the server message into the
 * empty-state text, and a delete failure shows a toast.
 */
package ir.mimelin.android.ui.messages.view

import app.api.service.serverMessage
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.android.di.provider.messages.base.MessagesInjectorFactory
import app.android.di.provider.messages.view.MessagesSubcomponent
import app.cards.CardStorage
import app.model.user.MessagesResponse
import app.util.SchedulerProvider
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import ir.mimelin.android.R
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * The messages tab of the main screen: the user's messages (GET user/message), one row each, which
 * opens the message; its button deletes it.
 */
class MessagesFragment : Fragment() {

    lateinit var injector: MessagesInjectorFactory<MessagesSubcomponent>

    lateinit var dataManager: CardStorage

    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Tied to the view's lifetime: onDestroyView clears it, so pending answers are dropped instead
     * of reaching a destroyed view.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so returning to the tab fetches the list again; a null
        // message list counts as empty.
        disposables.add(dataManager.getMessages()
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({ showMessages(it.data?.messages ?: arrayListOf()) },
                { view.findViewById<TextView>(R.id.tv_messages_empty)!!.text = it.serverMessage() }))
    }

    private fun showMessages(messages: List<MessagesResponse.Message>) {
        // If the view is already gone by the time the answer arrives, nothing is shown.
        val list = view?.findViewById<LinearLayout>(R.id.messages_list) ?: return
        // The empty-state text sits inside the same list as the rows and shows only when there are
        // no messages.
        list.findViewById<TextView>(R.id.tv_messages_empty)!!.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        messages.forEach { message ->
            list.addView(LinearLayout(requireContext()).apply {
                // Width 0 with weight 1 lets the text take the space the remove button leaves.
                addView(TextView(context).apply {
                    text = getString(R.string.message_row, message.title, message.formattedTime)
                    setPadding(0, 16, 0, 16)
                }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                // Captured so the delete callback removes exactly this row.
                val row = this
                addView(Button(context).apply {
                    setText(R.string.remove)
                    setOnClickListener { deleteMessage(message, row) }
                })
                setOnClickListener {
                    startActivity(Intent(requireContext(), ShowMessageActivity::class.java).putExtra("extra_message", message))
                }
            })
        }
    }

    /** Deletes the message on the server (DELETE user/message); its row goes once that is done. */
    private fun deleteMessage(message: MessagesResponse.Message, row: View) {
        // The body is a JSON object with the single key identifier, sent as application/json.
        val body = RequestBody.create(MediaType.parse("application/json"), JSONObject().put("identifier", message.identifier).toString())
        disposables.add(dataManager.deleteMessage(body)
            .compose(schedulerProvider.getSchedulerTransformer())
            .subscribe({
                // The view may be gone by the time the answer arrives; then the answer is ignored.
                val list = view?.findViewById<LinearLayout>(R.id.messages_list) ?: return@subscribe
                // On an answer that is not a success the row stays, but the empty-state check
                // below still runs.
                if (it.isSuccess) list.removeView(row)
                // The list holds the empty text and one row for each message left.
                list.findViewById<TextView>(R.id.tv_messages_empty)!!.visibility = if (list.childCount == 1) View.VISIBLE else View.GONE
            }, { Toast.makeText(requireContext(), it.serverMessage(), Toast.LENGTH_LONG).show() }))
    }

    /**
     * Clears pending loads and deletes together with the view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }
}
