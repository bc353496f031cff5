(function () {
    if (window.QF && window.QF.isApp) return;
    var QF = window.QF = window.QF || {};
    QF.isApp = true;
    // QF.call("method", args...): the app's bridge method of that name
    QF.call = function (name) {
        var bridge = window.QFH5;
        if (bridge && bridge[name]) return bridge[name].apply(bridge, [].slice.call(arguments, 1));
    };
})();
