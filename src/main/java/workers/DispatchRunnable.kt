/*
 * Runnable whose kind picks one task and also fixes the type mWorkerWrapper is cast to, so a
 * mismatched pair fails with ClassCastException only when run. The tasks reset a signal tracker,
 * unpack filter and transition assets, scroll lists, refresh a favorites screen, show main content
 * and run an upload step under a lock. Any kind outside 0 to 7, negative values included, takes
 * the final branch.
 */
package workers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.RenriLinMyApplication
import com.renrilin.customviews.autoscroll.InfiniteAutoScrollRecyclerView
import com.renrilin.gallery.RenriLinGalleryMainActivity
import com.renrilin.gallery.SelectedImageAdapter
import com.renrilin.mainactivities.RenriLinUnityPlayerActivity
import com.mbit.beely.video.story.social.downloader.hdwallpapers.instagrid.video.maker.video.editor.R
import app.binding.EmptyViewBinding
import app.highlight.background.HighlightsFragment
import java.io.File
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Arrays
import org.json.JSONObject
import upload.UploadScheduler

class DispatchRunnable(val mWorkerWrapper: Any?, val kind: Int) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				val holder = mWorkerWrapper as SignalHolder
				// The holder is locked before its tracker, so clearing refreshPending, resetting
				// every flag and setting needsSync all happen while both monitors are held.
				synchronized(holder) {
					holder.refreshPending = false
					val tracker = holder.tracker
					synchronized(tracker) {
						Arrays.fill(tracker.flags, false)
						tracker.needsSync = true
					}
				}
			}
			1 -> {
				(mWorkerWrapper as androidx.room.c_2).b.a()
			}
			2 -> {
				val app = mWorkerWrapper as RenriLinMyApplication
				val dirPath = "/data/data/" + app.packageName + "/filterAndTransition"
				val dir = File(dirPath)
				if (!dir.exists()) {
					dir.mkdir()
				}
				// Any failure is only printed and skips the remaining entries; with 3 filters and
				// 2 transitions listed, a full run decrypts 5 files, each named after its prefab
				// with a .unity3d suffix.
				try {
					val stream: InputStream = app.assets.open("filterAndTransition.json")
					val bytes = ByteArray(stream.available())
					stream.read(bytes)
					stream.close()
					val charset = Charset.forName("UTF-8")
					val text = String(bytes, charset)
					val json = JSONObject(text)
					val filters = json.getJSONArray("MyFilterData")
					val filterCount = filters.length()
					for (index in 0 until filterCount) {
						val prefabName = filters.getJSONObject(index).getString("FilterPrefabName")
						val separator = File.separator
						File(dirPath + separator + prefabName + ".unity3d")
						app.decryptAssetToFile(app, prefabName, File(dirPath + separator + prefabName + ".unity3d"), "filterAndTransData")
					}
					val transitions = json.getJSONArray("MyTransitionData")
					val transitionCount = transitions.length()
					for (index in 0 until transitionCount) {
						val prefabName = transitions.getJSONObject(index).getString("TransitionPrefabName")
						app.decryptAssetToFile(app, prefabName, File(dirPath + File.separator + prefabName + ".unity3d"), "filterAndTransData")
					}
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
			3 -> {
				val view: RecyclerView = mWorkerWrapper as InfiniteAutoScrollRecyclerView
				// One below Int.MAX_VALUE, so the smooth scroll heads toward a target far past any
				// nearby item.
				view.smoothScrollToPosition(2147483646)
			}
			4 -> {
				val activity = mWorkerWrapper as RenriLinGalleryMainActivity
				val recyclerView: RecyclerView = activity.binding.rvSelectedImage
				recyclerView.scrollToPosition(SelectedImageAdapter.selectedPosition)
			}
			5 -> {
				val fragment = mWorkerWrapper as HighlightsFragment
				fragment.hideProgress()
				// Favorites are appended rather than swapped in, so whatever both lists already
				// held stays in them.
				fragment.allItems.addAll(fragment.favorites!!)
				fragment.filteredItems.addAll(fragment.favorites!!)
				val favorites = fragment.favorites
				if (favorites != null && favorites.size == 0) {
					(fragment.binding.recyclerView as RecyclerView).visibility = View.GONE
					// The message text is set only at the moment the empty layout turns visible.
					if ((fragment.binding.emptyLayout as EmptyViewBinding).rootView.visibility != View.VISIBLE) {
						(fragment.binding.emptyLayout as EmptyViewBinding).rootView.visibility = View.VISIBLE
						(fragment.binding.emptyLayout as EmptyViewBinding).tvMessage.setText(R.string.highlight_favorite_msg)
					}
				} else {
					(fragment.binding.recyclerView as RecyclerView).visibility = View.VISIBLE
					if ((fragment.binding.emptyLayout as EmptyViewBinding).rootView.visibility == View.VISIBLE) {
						(fragment.binding.emptyLayout as EmptyViewBinding).rootView.visibility = View.GONE
					}
					val adapter = fragment.highlightAdapter
					// With no adapter yet, initAdapter builds it; otherwise its themes are
					// replaced only for a non-empty list, and the adapter is redrawn either way.
					if (adapter == null) {
						fragment.initAdapter()
					} else {
						val items = fragment.favorites
						if (items != null && items.size > 0) {
							adapter.themes.clear()
							adapter.themes.addAll(items)
						}
						adapter.notifyDataSetChanged()
					}
				}
			}
			6 -> {
				(mWorkerWrapper as RenriLinUnityPlayerActivity).showMainContent()
			}
			7 -> {
				val scheduler = mWorkerWrapper as UploadScheduler
				// GuardTask kind 3 runs inside the scheduler's guard rather than on this thread
				// unlocked.
				scheduler.guard.runLocked(GuardTask(scheduler, 3))
			}
			else -> {
				(mWorkerWrapper as com.google.firebase.installations.a_2).b(false)
			}
		}
	}
}
