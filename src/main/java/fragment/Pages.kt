package fragment

/** The main screen's first page: the template catalogue. */
typealias MainFragment = app.editor.TemplateFragment

/** The main screen's second page: the saved works. */
typealias RecentFragment = app.editor.TemplatePagerFragment
