/*
 * Stand-in for androidx.leanback:leanback-paging's PagingDataAdapter, which the Maven registry does not
 * serve. Only the members that the five TV sport fragments call; the paging work is done by
 * paging-runtime's AsyncPagingDataDiffer, whose list updates are forwarded as ObjectAdapter notifications.
 */
package androidx.leanback.paging

import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.PresenterSelector
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Unlike the library's class, this takes only a PresenterSelector and needs both dispatchers,
 * which the library gives defaults.
 */
class PagingDataAdapter<T : Any>(
    presenterSelector: PresenterSelector,
    diffCallback: DiffUtil.ItemCallback<T>,
    mainDispatcher: CoroutineDispatcher,
    workerDispatcher: CoroutineDispatcher
) : ObjectAdapter(presenterSelector) {

    private val differ = AsyncPagingDataDiffer(
        diffCallback,
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition, toPosition)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(position, count, payload)
        },
        mainDispatcher,
        workerDispatcher
    )

    val loadStateFlow: Flow<CombinedLoadStates> = differ.loadStateFlow

    suspend fun submitData(pagingData: PagingData<T>) = differ.submitData(pagingData)

    fun refresh() = differ.refresh()

    fun snapshot(): ItemSnapshotList<T> = differ.snapshot()

    override fun size(): Int = differ.itemCount

    override fun get(position: Int): T? = differ.getItem(position)
}
