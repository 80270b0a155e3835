package app.messages

typealias ShowMessageRunnable = app.message.ShowMessageRunnable
