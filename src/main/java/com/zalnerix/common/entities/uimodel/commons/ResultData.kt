/*
 * Settings for a result screen: up to three texts, button labels, Satisfaction options and
 * callbacks, plus its type, level and cancelability. Every field is a var with a default, so a
 * caller can start from ResultData() and set fields afterwards; left unset, it describes a
 * cancelable DOUBLE_TEXT screen at SUCCESS level.
 */
package com.zalnerix.common.entities.uimodel.commons

import app.clicklisteners.ResultScreenFragment

data class ResultData(
    var title: String? = null,
    var subtitle: String? = null,
    var text1: String? = null,
    var text2: String? = null,
    var text3: String? = null,
    var textButton1: String? = null,
    var textButton2: String? = null,
    var textButton3: String? = null,
    var satisfaction1: Satisfaction? = null,
    var satisfaction2: Satisfaction? = null,
    var satisfaction3: Satisfaction? = null,
    var cancelable: Boolean = true,
    var type: TypeResultScreen = TypeResultScreen.DOUBLE_TEXT,
    var level: LevelResultScreen = LevelResultScreen.SUCCESS,
    var listener1: ResultScreenFragment.ConfirmCallback? = null,
    var listener2: ResultScreenFragment.ConfirmCallback? = null,
    var closeAction: ResultScreenFragment.ConfirmCallback? = null,
    var listenerOption: ResultScreenFragment.IndexCallback? = null,
    var addBookingCalendarListener: ResultScreenFragment.ActionCallback? = null,
    var satisfactionListener: ResultScreenFragment.SatisfactionCallback? = null
)
