package com.zenvira.satconnect.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Returns a function that runs [action] with its latest argument once [waitMs] has passed without
 * another call; each call cancels the pending one.
 */
fun <T> debounce(waitMs: Long, context: CoroutineContext, action: (T) -> Unit): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        job?.cancel()
        job = CoroutineScope(context).launch {
            delay(waitMs)
            action(param)
        }
    }
}
