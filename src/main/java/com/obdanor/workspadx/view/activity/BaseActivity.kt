package com.obdanor.workspadx.view.activity

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

/**
 * The activity side of MVP: the BaseView parts every screen activity shares. Snackbars, the
 * no-internet view and the connection receiver are left to the subclass, which owns the layout.
 */
abstract class BaseActivity : AppCompatActivity(), BaseView, ConnectionListener {

    /**
     * BaseView implementation; no loading indicator by default.
     */
    override fun setLoadingIndicator(active: Boolean) {

    }

    override fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show()
    }

    /**
     * API errors are dropped unless the activity is an ApiErrorListener.
     */
    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        (this as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleApiError(emwApiErrorThrowable.code, it)
        }
    }

    override fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        (this as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleEmwItemNotFound(
                    emwItemNotFoundThrowable.code,
                    it,
                    emwItemNotFoundThrowable.messageId
            )
        }
    }

    abstract fun getPresenter(): BasePresenterInterface
}
