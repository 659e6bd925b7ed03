@file:JvmName("ReceiveProtocolKt")

package com.zenvira.satconnect.bluetooth

/**
 * A 0x23 start byte, then 19 payload bytes as 38 hex digits, then a 0x2a end byte: 21 bytes in
 * all. The lowercase ends match Hex.toHexString output.
 */
const val PROTOCOL_REG_EX = "23[0-9a-fA-F]{38}2a"
