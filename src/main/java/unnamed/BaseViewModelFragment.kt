/*
 * Base fragment that fixes the setup order and lets subclasses fill in hooks. onAttach keeps the
 * host as a BaseActivity, onCreate turns off the swipe-back gesture, and onCreateView inflates
 * getLayoutId into contentView. onViewCreated then creates the view model, calls restoreArguments
 * and initView in that order, and observes the model's refresh and error events. onAttach,
 * onCreate, onViewCreated and onDetach are final, so subclasses shape setup only through the
 * abstract hooks and createViewModel.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

import java.lang.reflect.ParameterizedType

abstract class BaseViewModelFragment<VM : BaseTrack> : BaseSwipeBackFragment() {

    lateinit var viewModel: VM

    lateinit var hostActivity: BaseActivity<*>

    lateinit var contentView: View

    private var isDetached: Boolean = false

    companion object {
        const val INITIAL_FLAG: Int = 0
    }

    abstract fun getLayoutId(): Int

    abstract fun initView()

    abstract fun loadData()

    abstract fun setupListeners()

    abstract fun restoreArguments(savedInstanceState: Bundle?)

    // the view model class is the first type argument of the concrete subclass
    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM {
        val factory = ViewModelProvider(this)

        // This needs the concrete class to extend this one directly with a real class as the type
        // argument; a deeper subclass that doesn't repeat the type argument makes the cast throw
        // ClassCastException.
        val tClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
        return factory.get(tClass)
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        isDetached = false
        // Throws ClassCastException if the fragment is attached to an activity that is not a
        // BaseActivity.
        hostActivity = context as BaseActivity<*>
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackDelegate.swipeBackLayout.setEnableGesture(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentView = inflater.inflate(getLayoutId(), container, false)
        return contentView
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model is created before the hooks below, so restoreArguments and initView may use
        // viewModel; reading it earlier throws UninitializedPropertyAccessException.
        viewModel = createViewModel()

        restoreArguments(savedInstanceState)

        initView()

        // Tying the observers to viewLifecycleOwner drops them when the view is destroyed, so a
        // rebuilt view doesn't stack duplicate observers.
        viewModel.events.refreshEvent.observe(viewLifecycleOwner, StateObserver(this))

        viewModel.events.errorEvent.observe(viewLifecycleOwner, ResultObserver(this))
    }

    final override fun onDetach() {
        // The flag is set before super, so isActivityAlive already reports false while detaching.
        isDetached = true
        super.onDetach()
    }

    // true while the fragment is attached to an activity that is not finishing
    fun isActivityAlive(): Boolean {
        var alive = false
        if (!isDetached && activity != null) {
            val currentActivity: Activity? = activity
            if (currentActivity != null && !currentActivity.isFinishing) {
                alive = true
            }
        }
        return alive
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
