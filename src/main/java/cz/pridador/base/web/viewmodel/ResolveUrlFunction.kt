package cz.pridador.base.web.viewmodel

// Passes the URL through, ignoring the event and state it is combined with
internal val ResolveUrlFunction: suspend (Pair<WebEvent.ConnectionChanged, WebViewState>, String?) -> String? =
  { _, url -> url }
