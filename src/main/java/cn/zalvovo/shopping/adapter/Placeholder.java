/*
 * Package-private class with no members and no behaviour.
 */
package cn.zalvovo.shopping.adapter;

class Placeholder {

}
