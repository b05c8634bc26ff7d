/*
 * Shows one message that arrives in the launching intent under "extra_message": its title,
 * expandable body and time, the one attachment view that matches attachment.type, and an info
 * strip whose look and buttons depend on info.type. onCreate reads the extra into the message
 * field, fills the views and wires click listeners. Those listeners read the same field later,
 * when tapped. Tapping the content card opens a one-row list dialog that shares the title and
 * body. onPause and onStop pass the lifecycle on to the voice player and the video view.
 */
package ir.mimelin.android.ui.messages.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.databinding.VoiceChatBinding
import app.model.user.MessagesResponse
import app.ui.dialog.DetailRows
import app.ui.dialog.ListDialog
import app.util.dpToPxInt
import app.util.HtmlTextUtils.show
import com.bumptech.glide.Glide
import ir.mimelin.android.R
import ir.mimelin.android.ui.base.view.BaseActivity
import ir.mimelin.android.ui.fullscreenvideo.FullScreenVideoActivity
import ir.mimelin.android.widget.MyExpandableTextView
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.lines

class ShowMessageActivity : BaseActivity() {
    /**
     * Set once in onCreate from the intent extra. The click listeners read it later with !!, so
     * they rely on onCreate having stored a non-null message before they were attached.
     */
    private var message: MessagesResponse.Message? = null
    /**
     * Assigned at the start of onCreate, before any view is touched. onPause and onStop read it as
     * well, so they depend on onCreate having run first.
     */
    private lateinit var binding: VoiceChatBinding

    /**
     * Builds a fresh ListDialog on each tap of the content card, so no dialog state carries over
     * between taps.
     */
    private fun showShareDialog() {
        val dialog = ListDialog(this@ShowMessageActivity)
        dialog.setOnItemSelectedListener(object : ListDialog.ItemListener {
            override fun onItemSelected(position: Int) {
                // Only one row is added, so the position is ignored. Title and the message's whole
                // body are each followed by a newline.
                shareText(binding.tvTitle.text.toString() + "\n" + message?.body + "\n")
            }
        })
        dialog.addRow(DetailRows.Row(R.color.colorPrimary, icon = R.drawable.ic_share_control, title = R.string.share, id = 10100))
        dialog.show()
    }

    /**
     * The suppression covers the resolveActivity call in the file branch below, which queries the
     * package manager for a viewer.
     */
    @SuppressLint("QueryPermissionsNeeded")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated and set as the content view before any binding.* access
        // below. The keep-screen-on flag only applies while this window is shown.
        binding = VoiceChatBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.toolbar.setIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setOnActionIconClickListener {
            onBackPressed()
        }
        binding.contentCard.setOnClickListener {
            showShareDialog()
        }
        // The cast is to a nullable type, so an absent extra leaves message null instead of
        // throwing.
        if (intent != null) {
            message = intent.getSerializableExtra("extra_message") as MessagesResponse.Message?
        }
        // All view filling happens inside this check. message!!.body!! throws if the message
        // carries no body.
        if (message != null) {
            binding.tvTitle.text = message!!.title
            // A long body shows its start and a "more" link (MyExpandableTextView).
            (binding.tvDescription as MyExpandableTextView).setMainText(message!!.body!!)
            binding.tvTime.text = message!!.formattedTime
            val cachePath = cacheDir.absolutePath
            val attachmentUrl = message!!.attachment?.url
            val attachmentName = attachmentUrl?.substring(attachmentUrl.lastIndexOf('/') + 1)
            // Attachment types are compared as exact strings. A null attachment makes every
            // comparison false, so no attachment view is shown.
            if (message!!.attachment?.type == "audio") {
                val fileUrl: String? = message!!.attachment?.url
                binding.voicePlayerViewFrame.visibility = View.VISIBLE
                binding.voicePlayerViewFrame.setAudio(fileUrl)
            }
            if (message!!.attachment?.type == "video") {
                // The video is not played in place. Tapping avatarImage hands the URL to
                // FullScreenVideoActivity under "VIDEO_URL".
                show(binding.videoFrame)
                binding.avatarImage.setOnClickListener {
                    startActivity(
                            Intent(this@ShowMessageActivity, FullScreenVideoActivity::class.java)
                                    .putExtra("VIDEO_URL", message!!.attachment?.url)
                    )
                }
            }
            if (message!!.attachment?.type == "image") {
                binding.messageImage.visibility = View.VISIBLE
                Glide.with(this)
                        .load(message!!.attachment?.url).into(binding.messageImage)
            }
            if (message!!.attachment?.type == "file") {
                val fileUrl: String? = message!!.attachment?.url
                // The name is the text after the last '/'. For example, "x/y/a.pdf" gives "a.pdf".
                // A URL with no '/' gives index -1 + 1 = 0, which yields the whole URL.
                val fileName: String? = fileUrl?.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length)
                binding.fileSize.visibility = View.GONE
                binding.downloadLayout.visibility = View.VISIBLE
                // The size is printed as given with a KB suffix; for example, 120 becomes "120KB".
                binding.fileSize.text = message!!.attachment?.size.toString() + "KB"
                binding.downloader.setText(fileName)
                binding.downloader.setOnClickListener {
                    // resolveActivity returning null means no installed app handles ACTION_VIEW
                    // for this URL. The catch shows the same toast when parsing or starting the
                    // activity throws.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setData(Uri.parse(message!!.attachment?.url))
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        } else {
                            Toast.makeText(applicationContext, "Pdf Viewer not installed", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(applicationContext, "Pdf Viewer not installed", Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Each info type is tested separately, but since info.type is a single string, at most
            // one strip setup runs.
            if ((message!!.info?.type == "url")) {
                binding.layoutTvInfo.visibility = View.VISIBLE
                binding.tvInfo.setSingleLine()
                binding.tvInfo.lines = 1
                binding.tvInfo.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.tvInfo.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                binding.tvInfo.text = message!!.info?.value
                binding.tvInfo.backgroundColor = ContextCompat.getColor(this, R.color.eden)
                binding.tvInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_link, 0, 0, 0)
                binding.tvInfo.setCompoundDrawablePadding(dpToPxInt(8))
                // Linkify works on the text already in the view, so it must come after the value
                // is set to turn it into a tappable web link.
                Linkify.addLinks(binding.tvInfo, Linkify.WEB_URLS)
            }
            if ((message!!.info?.type == "pin")) {
                // When the operator is null or blank, a "pin" message shows no strip at all.
                if (!message!!.info?.operator.isNullOrBlank()) {
                    binding.pinLayout.visibility = View.VISIBLE
                    binding.tvInfo.visibility = View.VISIBLE
                    binding.tvInfo.text = message!!.info?.value.toString()
                    binding.tvInfo.setTypeface(binding.tvInfo.getTypeface(), Typeface.BOLD)
                    binding.tvInfo.backgroundColor = ContextCompat.getColor(this, R.color.lightGray)
                    // A tap copies the value and confirms with a message. retryButton, wired
                    // below, shares the same value instead.
                    binding.tvInfo.setOnClickListener {
                        copyToClipboard(message!!.info?.value.toString())
                        showMessageRes(R.string.copied)
                    }
                    binding.retryButton.setOnClickListener {
                        shareText(message!!.info?.value.toString())
                    }
                    binding.sendButton.setOnClickListener {
                        // The value is wrapped in a dial string whose prefix is picked by the
                        // operator; for example, code 1234 with "irancell" gives "*141*1234#". Any
                        // other operator dials the bare value. ACTION_DIAL only opens the dialer
                        // with the number filled in and does not place the call.
                        val code = message!!.info?.value
                        if (message!!.info?.operator == "irancell") {
                            val uri: Uri = Uri.fromParts("tel", "*141*$code#", null)
                            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                            startActivity(dialIntent)
                        } else if (message!!.info?.operator == "mci") {
                            val uri: Uri = Uri.fromParts("tel", "*140*$code#", null)
                            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                            startActivity(dialIntent)
                        } else if (message!!.info?.operator == "rightel") {
                            val uri: Uri = Uri.fromParts("tel", "*141*$code#", null)
                            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                            startActivity(dialIntent)
                        } else {
                            val uri: Uri = Uri.fromParts("tel", code, null)
                            val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                            startActivity(dialIntent)
                        }
                    }
                }
            }
            if ((message!!.info?.type == "discount")) {
                binding.copyAndCall.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = message!!.info?.value
                binding.tvInfo.setTypeface(binding.tvInfo.getTypeface(), Typeface.BOLD)
                binding.tvInfo.backgroundColor = ContextCompat.getColor(this, R.color.green)
                binding.copyAndCall.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_copy, 0)
                binding.copyAndCall.text = getText(R.string.copy)
                binding.copyAndCall.setOnClickListener {
                    // A missing info or a null value makes the tap do nothing, so nothing is
                    // copied and no message is shown.
                    if (message!!.info == null)
                        return@setOnClickListener
                    val code = message!!.info!!.value
                    if (code != null) {
                        copyToClipboard(code)
                        showMessage("کپی شد")
                    }
                }
            }
            if ((message!!.info?.type == "phone")) {
                binding.copyAndCall.visibility = View.VISIBLE
                binding.tvInfo.visibility = View.VISIBLE
                binding.tvInfo.text = message!!.info?.value
                binding.tvInfo.setTypeface(binding.tvInfo.getTypeface(), Typeface.BOLD)
                binding.tvInfo.backgroundColor = ContextCompat.getColor(this, R.color.green)
                // Unlike the discount branch, the icon goes on tvInfo here, and the button label
                // is changed to "call".
                binding.tvInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0)
                binding.copyAndCall.text = getText(R.string.call)
                // The value is passed as a tel: number and opened in the dialer for the user to
                // confirm.
                binding.copyAndCall.setOnClickListener {
                    val uri: Uri = Uri.fromParts("tel", message!!.info?.value, null)
                    val dialIntent = Intent(Intent.ACTION_DIAL, uri)
                    startActivity(dialIntent)
                }
            }
            // Linkify runs after setMainText, so the links are built from the body text that was
            // just set.
            Linkify.addLinks(binding.tvDescription, Linkify.WEB_URLS)
            binding.toolbar.setTitle(getString(R.string.message_detail))
        }

        // For a message whose identifier is "page", the title, body, time, links and toolbar title
        // are written again with the same values. This block does no attachment or info handling.
        if ((message != null) && ("page" == message!!.identifier)) {
            binding.tvTitle.text = message!!.title
            (binding.tvDescription as MyExpandableTextView).setMainText(message!!.body!!)
            binding.tvTime.text = message!!.formattedTime
            Linkify.addLinks(binding.tvDescription, Linkify.WEB_URLS)
            binding.toolbar.setTitle(getString(R.string.message_detail))
        }
    }

    override fun onPause() {
        super.onPause()
        // The voice player receives the activity's pause, so its playback follows the activity's
        // lifecycle.
        binding.voicePlayerViewFrame.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Each stop call has its own try, so a failure in the voice player still lets the video
        // view stop. Both exceptions are discarded.
        try {
            binding.voicePlayerViewFrame.onStop()
        } catch (e: Exception) {
        }
        try {
            binding.videoView.stopPlayback()
        } catch (e: Exception) {
        }
    }

}
