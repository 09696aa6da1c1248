/*
 * Joins the back-and-toast contract with size-change callbacks into one view type.
 */
package app.ui.contract

interface CombinedChatView : ProgressView, SizeChangeListener
