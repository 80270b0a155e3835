package app.base

typealias BaseFragment = base.BaseFragment

typealias BaseDialogFragment = base.BaseDialogFragment
