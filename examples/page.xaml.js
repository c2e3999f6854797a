function onLoaded(sender, args) {
    var dot = sender.findName("dot");
}

function onDown(sender, mouseArgs) {
    var label = sender.findName("label");
    label.Text = "Pressed";
    var circle = sender.getHost().content.createFromXaml("<Ellipse Width='10' Height='10'/>");
}

/**
 * @param {TextBlock} sender the element under the mouse
 */
function onEnter(sender, args) {
}
