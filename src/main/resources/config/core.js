// Core script types.
class Object {
	var constructor : Function;
	function toString() : String;
	function valueOf() : Object;
	function hasOwnProperty(name : String) : Boolean;
}
class Function extends Object {
	var length : Number;
	var prototype : Object;
	function apply(thisObject : Object = null, args : Array = null) : Object;
	function call(thisObject : Object = null, ...args) : Object;
}
class String extends Object {
	var length : Number;
	static function fromCharCode(...codes : Number) : String;
	function charAt(index : Number) : String;
	function charCodeAt(index : Number) : Number;
	function concat(...strings : String) : String;
	function indexOf(search : String, start : Number = 0) : Number;
	function lastIndexOf(search : String, start : Number = 0) : Number;
	function match(pattern : RegExp) : Array;
	function replace(pattern : Object, replacement : Object) : String;
	function search(pattern : RegExp) : Number;
	function slice(start : Number, end : Number = 0) : String;
	function split(separator : String, limit : Number = 0) : Array;
	function substr(start : Number, length : Number = 0) : String;
	function substring(start : Number, end : Number = 0) : String;
	function toLowerCase() : String;
	function toUpperCase() : String;
}
class Number extends Object {
	static var MAX_VALUE : Number;
	static var MIN_VALUE : Number;
	static var NaN : Number;
	function toFixed(digits : Number = 0) : String;
}
class Boolean extends Object {
}
class Array extends Object {
	var length : Number;
	function Array(...items);
	function concat(...items) : Array;
	function join(separator : String = ",") : String;
	function pop() : Object;
	function push(...items) : Number;
	function reverse() : Array;
	function shift() : Object;
	function slice(start : Number, end : Number = 0) : Array;
	function sort(compare : Function = null) : Array;
	function splice(start : Number, count : Number, ...items) : Array;
	function unshift(...items) : Number;
}
class Math extends Object {
	static var E : Number;
	static var PI : Number;
	static var SQRT2 : Number;
	static function abs(x : Number) : Number;
	static function acos(x : Number) : Number;
	static function asin(x : Number) : Number;
	static function atan(x : Number) : Number;
	static function atan2(y : Number, x : Number) : Number;
	static function ceil(x : Number) : Number;
	static function cos(x : Number) : Number;
	static function exp(x : Number) : Number;
	static function floor(x : Number) : Number;
	static function log(x : Number) : Number;
	static function max(...values : Number) : Number;
	static function min(...values : Number) : Number;
	static function pow(x : Number, y : Number) : Number;
	static function random() : Number;
	static function round(x : Number) : Number;
	static function sin(x : Number) : Number;
	static function sqrt(x : Number) : Number;
	static function tan(x : Number) : Number;
}
class Date extends Object {
	function Date(...values);
	static function parse(date : String) : Number;
	static function UTC(year : Number, month : Number, ...values : Number) : Number;
	function getTime() : Number;
	function getFullYear() : Number;
	function getMonth() : Number;
	function getDate() : Number;
	function getDay() : Number;
	function getHours() : Number;
	function getMinutes() : Number;
	function getSeconds() : Number;
	function getMilliseconds() : Number;
	function setTime(time : Number) : Number;
	function setFullYear(year : Number, month : Number = 0, day : Number = 0) : Number;
	function toUTCString() : String;
}
class RegExp extends Object {
	var source : String;
	var global : Boolean;
	var ignoreCase : Boolean;
	var lastIndex : Number;
	function RegExp(pattern : String, flags : String = "");
	function exec(s : String) : Array;
	function test(s : String) : Boolean;
}
class Error extends Object {
	var name : String;
	var message : String;
	function Error(message : String = "");
}
class Global {
	var NaN : Number;
	var Infinity : Number;
	function parseInt(s : String, radix : Number = 10) : Number;
	function parseFloat(s : String) : Number;
	function isNaN(n : Number) : Boolean;
	function isFinite(n : Number) : Boolean;
	function escape(s : String) : String;
	function unescape(s : String) : String;
	function encodeURI(uri : String) : String;
	function decodeURI(uri : String) : String;
	function encodeURIComponent(s : String) : String;
	function decodeURIComponent(s : String) : String;
	function eval(code : String) : Object;
}
