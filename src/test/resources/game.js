// A jump game's script, in the shape that FileHelper.modifyGameJs looks for
Game.prototype.jump = function (pressDuration) {
    this.pressDuration = pressDuration;
    var distance = this.pressDuration * this.speed;
    this.bottle.x += distance;
};
