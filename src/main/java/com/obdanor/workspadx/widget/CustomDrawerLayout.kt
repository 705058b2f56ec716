package com.obdanor.workspadx.widget

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The drawer root of layout_drawer. It is a plain DrawerLayout; the activity drives it through
 * the DrawerLayout calls (open, close, lock mode, drawer listener).
 */
class CustomDrawerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr)
