package com.zalnerix.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical list manager of lists whose rows are rebuilt while they are on screen (add or replace exercise). */
class LinearLayoutManagerWrapper(context: Context) : LinearLayoutManager(context)
