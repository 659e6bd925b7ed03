package com.zenvira.satconnect.bluetooth

enum class CommandStatus(val v: Int) {
    IN_ACTIVE(0),   // 설정되지 않은 상태이거나 이동완료 됐을때
    ACTIVE(1),      // 수신하고 아직 수행하지 않음 상태
    RUNNING(2)      // 수신하고 수행중에 있는 상태
}
