package message

typealias ShowMessageRunnable = app.message.ShowMessageRunnable
