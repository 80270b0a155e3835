package app.activity

typealias BaseActivity = base.BaseActivity

typealias ActivityHost = base.BaseActivity
