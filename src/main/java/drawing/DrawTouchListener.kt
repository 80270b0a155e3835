package drawing

/**
 * DrawingArea's listener for a touch on the drawing. DrawingArea reads its owner through
 * SessionsConfig.value, so the interface declares no members.
 */
interface DrawTouchListener
